/*
 * A dialog fragment shown before a video is saved, with cancel and acknowledge buttons. The
 * companion show builds an instance, stores both callbacks in its fields, and shows it under a
 * fixed tag. Each button dismisses first and then runs its callback. Only acknowledging sets
 * wmRecordVideoSaveDisclaimerShown to true.
 */
package com.jm.qsy.widget

import androidx.lifecycle.LifecycleOwner
import com.common.frame.base.BaseDialogFragment
import com.common.frame.extension.createGradientDrawable
import com.common.frame.extension.dpToPx
import com.common.frame.extension.setSingleClick
import com.jm.qsy.R
import com.jm.qsy.constant.wmRecordVideoSaveDisclaimerShown
import com.jm.qsy.databinding.DialogWmVideoSaveDisclaimerBinding

/**
 * 保存视频前的免责说明弹窗。
 * 使用方式：
 * ```
 * WmVideoSaveDisclaimerDialog.show(this) { doSave() }
 * ```
 */
class WmVideoSaveDisclaimerDialog : BaseDialogFragment<DialogWmVideoSaveDisclaimerBinding>() {

    companion object {
        /**
         * 从 Activity 或 Fragment 弹出免责说明弹窗。
         * @param host 上层 LifecycleOwner（Activity 或 Fragment）
         * @param onCancel 用户点"取消"后的回调
         * @param onAcknowledged 用户确认后的回调
         */
        fun show(
            host: LifecycleOwner,
            onCancel: () -> Unit = {},
            onAcknowledged: () -> Unit,
        ) {
            // The callbacks are assigned before show, so they are set by the time any button can
            // be clicked.
            WmVideoSaveDisclaimerDialog().apply {
                this.onCancel = onCancel
                this.onAcknowledged = onAcknowledged
            }.show(host, "WmVideoSaveDisclaimerDialog")
        }
    }

    /**
     * Plain fields rather than fragment arguments. A fragment the framework re-creates starts with
     * both null, and the ?.invoke calls then do nothing.
     */
    var onAcknowledged: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.dialog_wm_video_save_disclaimer

    override fun getMargin(): Int = 60.dpToPx()

    override fun initListener() {
        // Dismissal uses dismissAllowingStateLoss, so it also runs after the host has saved its
        // state.
        binding.btnVideoSaveDisclaimerCancel.setSingleClick {
            dismissAllowingStateLoss()
            onCancel?.invoke()
        }
        binding.btnVideoSaveDisclaimerAck.setSingleClick {
            // The flag is written before dismissing and invoking, so onAcknowledged already sees
            // it as true. Cancel leaves it unchanged.
            wmRecordVideoSaveDisclaimerShown = true
            dismissAllowingStateLoss()
            onAcknowledged?.invoke()
        }
    }

    override fun initView() {
        binding.btnVideoSaveDisclaimerCancel.setBackgroundDrawable(
            createGradientDrawable(4, R.color.color_F6F6F9)
        )
        binding.btnVideoSaveDisclaimerAck.setBackgroundDrawable(
            createGradientDrawable(4, R.color.color_theme)
        )
    }
}
