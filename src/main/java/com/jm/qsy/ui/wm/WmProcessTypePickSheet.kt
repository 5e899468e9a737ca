/*
 * Shows the processing-type bottom sheet and turns its result into a callback. Each show overload
 * leads to showInternal. It dismisses any sheet already under the tag, swaps in a fresh
 * fragment-result key, registers a listener tied to the given lifecycle owner, and then shows the
 * sheet. When a result arrives, the chosen type is stored in lastWmProcessType, which also sets
 * the initial selection next time. The caller then runs either directly or only after the consume
 * tip dialog is confirmed.
 */
package com.jm.qsy.ui.wm

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.jm.qsy.bean.wm.WmDefaultProcessTypeResolver
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.constant.lastWmProcessType
import com.jm.qsy.manager.PictureManager
import com.jm.qsy.widget.WmProcessConsumeTipDialog

/**
 * 去水印弹层（[WmProcessTypeBottomSheetFragment]）的统一入口。
 */
object WmProcessTypePickSheet {

    private const val FRAG_TAG = "wm_pick_process_sheet"

    /**
     * Key of the listener from the previous showing; it is cleared from the given fragment manager
     * before a new key replaces it.
     */
    private var lastResultKey: String? = null

    /** 首页调用方的回调：选定处理方式后接着选视频，带上所选类型返回。 */
    interface Callback {
        fun onFilesPicked(paths: List<String>, tappedTypeCode: String)
        fun onSingleFilePicked(videoPath: String, tappedTypeCode: String)
        fun onMultiFilePicked(videoPaths: List<String>, tappedTypeCode: String)
        fun onLinkImport(url: String, tappedTypeCode: String)
    }

    /**
     * After a type is confirmed, this opens the video picker. Real paths that are null or blank
     * after trimming are dropped, so the list handed to onFilesPicked can be empty.
     */
    fun show(fragment: Fragment, currentProcessType: String?, callback: Callback) =
        show(fragment, currentProcessType) { pt ->
            PictureManager.selectVideo("选择视频", fragment.requireActivity()) { list ->
                callback.onFilesPicked(list.mapNotNull { it.realPath?.trim()?.takeIf { p -> p.isNotEmpty() } }, pt)
            }
        }

    fun show(
        fragment: Fragment,
        currentProcessType: String?,
        onConfirmed: (processType: String) -> Unit,
    ) {
        // Using the view lifecycle owner removes the result listener once the fragment's view is
        // destroyed.
        showInternal(fragment.parentFragmentManager, fragment.viewLifecycleOwner, currentProcessType, onConfirmed)
    }

    fun show(
        activity: FragmentActivity,
        currentProcessType: String?,
        onConfirmed: (processType: String) -> Unit,
    ) {
        showInternal(activity.supportFragmentManager, activity, currentProcessType, onConfirmed)
    }

    private fun showInternal(
        fm: FragmentManager,
        owner: LifecycleOwner,
        currentProcessType: String?,
        onConfirmed: (processType: String) -> Unit,
    ) {
        // 关闭已存在的弹层；每次使用新的结果 key
        (fm.findFragmentByTag(FRAG_TAG) as? WmProcessTypeBottomSheetFragment)?.dismissAllowingStateLoss()
        lastResultKey?.let { fm.clearFragmentResultListener(it) }
        // Each showing gets its own key, so a result sent under an earlier, cleared key reaches no
        // listener.
        val resultKey = "wm_sheet_" + System.nanoTime()
        lastResultKey = resultKey
        fm.setFragmentResultListener(resultKey, owner) { _, bundle ->
            val pt = bundle.getString("wm_process_pt") ?: return@setFragmentResultListener
            lastWmProcessType = pt
            // The decor view is taken from the owner, whether it is a fragment or an activity, and
            // otherwise from any attached fragment. It is used only to post the tip dialog.
            val decor: View? = (owner as? Fragment)?.activity?.window?.decorView
                ?: (owner as? FragmentActivity)?.window?.decorView
                ?: fm.fragments.firstOrNull { it.activity != null }?.activity?.window?.decorView
            val run = Runnable { onConfirmed(pt) }
            if (WmProcessConsumeTipDialog.shouldShowConsumeTip(pt)) {
                // 需要消耗提示时，先弹提示，确认后再回调
                Runnable { WmProcessConsumeTipDialog.show(fm, pt, { }, { run.run() }) }
                    .let { if (decor != null) decor.post(it) else it.run() }
            } else {
                run.run()
            }
        }
        WmEventTracker.dialog("处理方式", "展示", WmEventTracker.processTypeMode(currentProcessType))
        // The initial selection is resolved from the caller's current type and the last confirmed
        // type.
        val initial = WmDefaultProcessTypeResolver.resolveInitialForPick(currentProcessType, lastWmProcessType)
        WmProcessTypeBottomSheetFragment.newInstance(initial, resultKey).show(
            fm, FRAG_TAG,
        )
    }
}
