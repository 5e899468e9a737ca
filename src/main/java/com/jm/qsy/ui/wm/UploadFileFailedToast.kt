/*
 * Shows the per-file failure toast with a 1-based position and the batch size, using the
 * empty-response text as the reason.
 */
package com.jm.qsy.ui.wm

import com.hjq.toast.ToastUtils
import com.jm.qsy.R

internal class UploadFileFailedToast(
    private val activity: WmWorkspaceActivity,
    private val index: Int,
    private val paths: List<String>
) {
    operator fun invoke() {
        ToastUtils.show(activity.getString(R.string.wm_upload_file_failed, index + 1, paths.size, activity.getString(R.string.wm_upload_fail_empty_response)))
    }
}
