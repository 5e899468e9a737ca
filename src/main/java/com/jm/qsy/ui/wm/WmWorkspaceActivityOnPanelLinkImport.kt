/*
 * Stores the picked process type and refreshes the tab label, then opens the link-import dialog
 * without logging an upload click.
 */
package com.jm.qsy.ui.wm

/** 链接导入面板：选类型后展示链接导入弹窗。 */
internal class WmWorkspaceActivityOnPanelLinkImport(
    private val activity: WmWorkspaceActivity,
) : (String) -> Unit {
    override fun invoke(picked: String) {
        activity.wmProcessType = picked
        activity.updateProcessModeTabLabel()
        activity.showLinkImportDialog()
    }
}
