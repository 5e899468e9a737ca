/*
 * Clears workspace items, then starts single or batch pick-and-upload for the given panel action,
 * choosing the Ghostcut launch when WmApiModelHolder reports Ghostcut.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmApiModelHolder

internal suspend fun replaceThenAction(activity: WmWorkspaceActivity, action: WmWorkspaceActivity.WorkspacePanelAction) {
    // Clearing happens for every action, including ones that launch nothing.
    activity.clearWorkspaceItemsForRepick()
    when (action) {
        WmWorkspaceActivity.WorkspacePanelAction.SINGLE ->
            if (WmApiModelHolder.isGhostcut()) activity.launchSinglePickAndUploadGhostcut()
            else activity.launchSinglePickAndUpload()
        WmWorkspaceActivity.WorkspacePanelAction.BATCH ->
            if (WmApiModelHolder.isGhostcut()) activity.launchBatchPickAndUploadGhostcut()
            else activity.launchBatchPickAndUpload()
        else -> {}
    }
}
