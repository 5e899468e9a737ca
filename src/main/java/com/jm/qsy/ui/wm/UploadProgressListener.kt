/*
 * Function object that forwards each uploaded and total byte count pair to the activity's progress
 * updater.
 */
package com.jm.qsy.ui.wm

/**
 * 把字节级进度回传给 WmWorkspaceActivity 的进度条。
 */
internal class UploadProgressListener(
    private val activity: WmWorkspaceActivity,
) : (Long, Long) -> Unit {
    override fun invoke(uploaded: Long, total: Long) {
        activity.updateWorkspaceUploadProgress(uploaded, total)
    }
}
