/*
 * Shows a process-type picker as a Compose modal sheet inside a full-screen transparent dialog
 * window, and reports the outcome through fragment results on the parent fragment manager.
 * newInstance stores the current type and a result key in the arguments. onCreateView reads them
 * and connects the sheet's dismiss, confirm and demo callbacks, each of which logs a click through
 * WmEventTracker. Confirm sends the picked type under RESULT_PT to the caller's key, and closing
 * the effect demo sends an empty result under RESULT_EFFECT_DEMO_CLOSED.
 */
package com.jm.qsy.ui.wm

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.ui.wm.compose.WmM3ComposeTheme
import com.jm.qsy.ui.wm.compose.WmProcessTypePickModalSheet
import com.jm.qsy.widget.WmProcessEffectDemoDialog

/**
 * 处理方式：以 [DialogFragment] 形式承载，在全屏透明的独立 Window 中显示 Compose 选择底栏。
 */
class WmProcessTypeBottomSheetFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.WmProcessTypeComposeDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            // The window fills the screen with a transparent background, so only the Compose
            // content shows, without the default dialog frame or size.
            setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument gives an empty string, so the sheet always gets a non-null initial
        // type, and surrounding spaces are removed, for example " a " becomes "a".
        val current = arguments?.getString(ARG_CURRENT)?.trim().orEmpty()
        val resultKey = arguments?.getString(ARG_RESULT_KEY).orEmpty()
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is not
            // disposed separately from the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                WmM3ComposeTheme {
                    WmProcessTypePickModalSheet(
                        initialProcessType = current,
                        onDismiss = {
                            WmEventTracker.click("处理方式", "取消")
                            dismissAllowingStateLoss()
                        },
                        onConfirm = { pt ->
                            WmEventTracker.click("处理方式", "确认", WmEventTracker.processTypeMode(pt))
                            dismissAllowingStateLoss()
                            if (resultKey.isNotEmpty()) {
                                // This runs only when a key was given, and it still reaches the
                                // listener after dismissing, because the result goes to the parent
                                // manager rather than to this fragment.
                                parentFragmentManager.setFragmentResult(
                                    resultKey,
                                    Bundle().apply { putString(RESULT_PT, pt) },
                                )
                            }
                        },
                        onShowEffectDemo = { url ->
                            WmEventTracker.click("处理方式", "效果演示", WmEventTracker.clip(url, 80))
                            WmProcessEffectDemoDialog.show(this@WmProcessTypeBottomSheetFragment.parentFragmentManager, url) {
                                // The demo dialog uses the same parent manager, and its close
                                // callback posts a fixed key with no data.
                                parentFragmentManager.setFragmentResult(RESULT_EFFECT_DEMO_CLOSED, Bundle.EMPTY)
                            }
                        },
                    )
                }
            }
        }
    }

    companion object {
        private const val ARG_CURRENT = "current"
        private const val ARG_RESULT_KEY = "result_key"
        const val RESULT_PT = "wm_process_pt"

        /** 全屏效果演示 [Dialog] 关闭后 setFragmentResult 使用的结果键。 */
        const val RESULT_EFFECT_DEMO_CLOSED = "wm_effect_demo_closed"

        /**
         * currentProcessType may be null, and an empty resultKey means no confirm result is
         * posted.
         */
        fun newInstance(currentProcessType: String?, resultKey: String): WmProcessTypeBottomSheetFragment =
            WmProcessTypeBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CURRENT, currentProcessType)
                    putString(ARG_RESULT_KEY, resultKey)
                }
            }
    }
}
