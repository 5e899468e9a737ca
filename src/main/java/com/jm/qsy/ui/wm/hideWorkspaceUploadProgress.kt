/*
 * Hides the workspace upload progress by turning its visibility off.
 */
package com.jm.qsy.ui.wm

/** 隐藏上传进度条。 */
private fun WmWorkspaceActivity.hideWorkspaceUploadProgress() {
    setWorkspaceUploadProgressVisible(false)
}
