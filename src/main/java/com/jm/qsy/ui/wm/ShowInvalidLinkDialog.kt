/*
 * Forwards to the activity so it shows its invalid-link dialog.
 */
package com.jm.qsy.ui.wm

/**
 * 链接无效时弹出对话框。
 */
internal class ShowInvalidLinkDialog(
    private val activity: WmWorkspaceActivity,
) {
    fun run() {
        activity.showInvalidLinkDialog()
    }
}
