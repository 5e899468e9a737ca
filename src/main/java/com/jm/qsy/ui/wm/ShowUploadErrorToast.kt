/*
 * Toasts the exception's message, falling back to the upload-failed string when the message is
 * null.
 */
package com.jm.qsy.ui.wm

import com.hjq.toast.ToastUtils
import com.jm.qsy.R

/**
 * 上传失败时 Toast 提示。
 */
internal class ShowUploadErrorToast(
    private val e: Exception,
    private val activity: WmWorkspaceActivity,
) {
    fun run() {
        ToastUtils.show(e.message ?: activity.getString(R.string.wm_upload_failed))
    }
}
