/*
 * Puts a disclaimer dialog in front of paid video saves until the shown flag is set, and toasts
 * the save result.
 */
package com.jm.qsy.ui.record

import androidx.lifecycle.LifecycleOwner
import com.hjq.toast.ToastUtils
import com.jm.qsy.constant.wmRecordVideoSaveDisclaimerShown
import com.jm.qsy.widget.WmVideoSaveDisclaimerDialog

/** 视频保存提示（未展示过免责声明时先展示，确认后再继续） */
object RecordVideoSaveHint {

    fun confirmBeforePaidVideoSave(
        host: LifecycleOwner,
        onProceed: () -> Unit
    ) {
        // Proceeds at once when the flag is set. Otherwise the dialog gets an empty first callback
        // and onProceed second.
        if (wmRecordVideoSaveDisclaimerShown) {
            onProceed()
            return
        }
        WmVideoSaveDisclaimerDialog.show(host,
            { },
            onProceed
        )
    }

    fun toastAfterVideoSave(success: Boolean) {
        ToastUtils.show(if (success) "保存成功" else "保存失败")
    }

}
