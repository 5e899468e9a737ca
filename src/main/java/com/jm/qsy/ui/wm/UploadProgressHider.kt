/*
 * Hides the activity's workspace upload progress display when invoked.
 */
package com.jm.qsy.ui.wm

internal class UploadProgressHider(
    private val activity: WmWorkspaceActivity
) {
    operator fun invoke() {
        activity.setWorkspaceUploadProgressVisible(false)
    }
}
