/*
 * Shows the progress panel, sets the uploading title and resets progress to zero out of total.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.R

/** 显示单文件上传进度。 */
private fun WmWorkspaceActivity.showWorkspaceUploadStarted(total: Long) {
    setWorkspaceUploadProgressVisible(true)
    binding.tvWorkspaceUploadProgressTitle.text =
        getString(R.string.wm_upload_progress_uploading)
    updateWorkspaceUploadProgress(0L, total)
}
