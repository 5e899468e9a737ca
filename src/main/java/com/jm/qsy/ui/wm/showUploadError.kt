/*
 * Toasts the exception's message, or the generic upload-failure text when the message is null.
 */
package com.jm.qsy.ui.wm

import com.hjq.toast.ToastUtils
import com.jm.qsy.R

/** 展示单文件上传失败提示。 */
internal fun WmWorkspaceActivity.showUploadError(e: Exception) {
    val msg = e.message
        ?: getString(R.string.wm_upload_failed)
    ToastUtils.show(msg)
}
