/*
 * Hides the activity's workspace upload progress bar by passing false.
 */
package com.jm.qsy.ui.wm

/**
 * 上传结束：隐藏上传进度条。
 */
internal class HideUploadProgress(
    private val activity: WmWorkspaceActivity,
) {
    fun run() {
        activity.setWorkspaceUploadProgressVisible(false)
    }
}
