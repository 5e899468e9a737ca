/*
 * Shows a per-file timeout toast; the index becomes 1-based, so index 0 in 4 paths passes 1 and 4.
 */
package com.jm.qsy.ui.wm

import com.hjq.toast.ToastUtils
import com.jm.qsy.R

internal class UploadFileTimeoutToast(
    private val activity: WmWorkspaceActivity,
    private val index: Int,
    private val paths: List<String>
) {
    operator fun invoke() {
        ToastUtils.show(activity.getString(R.string.wm_upload_file_timeout, index + 1, paths.size))
    }
}
