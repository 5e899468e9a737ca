/*
 * Makes the workspace upload progress bar visible, sets the uploading title, and resets progress
 * to zero of the given total.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.R

/* 开始上传时显示进度条并把进度归零。 */
internal class ShowUploadProgressStart(
private val activity: WmWorkspaceActivity, private val total: Long) {
    operator fun invoke() {
        activity.setWorkspaceUploadProgressVisible(true)
        activity.binding.tvWorkspaceUploadProgressTitle.text = activity.getString(R.string.wm_upload_progress_uploading)
        activity.updateWorkspaceUploadProgress(0L, total)
    }
}
