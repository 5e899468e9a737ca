/*
 * Hides the workspace upload progress bar by passing false to the activity.
 */
package com.jm.qsy.ui.wm

/* 隐藏工作台上传进度条。 */
internal class UploadSingleFileReplaceHideProgress(
    private val activity: WmWorkspaceActivity
) {
    operator fun invoke() {
        activity.setWorkspaceUploadProgressVisible(false)
    }
}
