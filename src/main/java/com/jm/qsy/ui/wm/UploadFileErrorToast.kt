/*
 * Shows a per-file error toast with a 1-based position, the batch size and the exception message
 * cut to 120 characters.
 */
package com.jm.qsy.ui.wm

import com.hjq.toast.ToastUtils
import com.jm.qsy.R

internal class UploadFileErrorToast(
    private val activity: WmWorkspaceActivity,
    private val index: Int,
    private val paths: List<String>,
    private val e: Exception
) {
    operator fun invoke() {
        ToastUtils.show(activity.getString(R.string.wm_upload_file_failed, index + 1, paths.size, e.message?.take(120).orEmpty()))
    }
}
