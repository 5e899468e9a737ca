/*
 * Stores the picked process type, logs the upload click and refreshes the tab label. If the
 * workspace is empty it starts a single upload; otherwise it asks to replace the existing items
 * first.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmEventTracker

/** 单文件上传面板：类型选定后启动单文件上传。 */
internal class WmWorkspaceActivityOnPanelSingleUpload(
    private val activity: WmWorkspaceActivity,
) : (String) -> Unit {
    override fun invoke(picked: String) {
        activity.wmProcessType = picked
        WmEventTracker.clickTypedWatermarkUpload("工作台", picked)
        activity.updateProcessModeTabLabel()
        if (activity.items.isEmpty()) {
            activity.launchSinglePickAndUpload()
        } else {
            // SINGLE tells the replace flow which action to resume.
            activity.showReplaceThen(WmWorkspaceActivity.WorkspacePanelAction.SINGLE)
        }
    }
}
