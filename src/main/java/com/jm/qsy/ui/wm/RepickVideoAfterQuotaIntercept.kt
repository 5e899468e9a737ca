/*
 * Clears the workspace, then relaunches single or batch video pick-and-upload, choosing the
 * Ghostcut launchers whenever WmApiModelHolder reports Ghostcut.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmApiModelHolder

internal suspend fun repickVideoAfterQuotaIntercept(activity: WmWorkspaceActivity, batchUpload: Boolean) {
    activity.clearWorkspaceItemsForRepick()
    if (WmApiModelHolder.isGhostcut()) {
        if (batchUpload) activity.launchBatchPickAndUploadGhostcut()
        else activity.launchSinglePickAndUploadGhostcut()
    } else if (batchUpload) {
        activity.launchBatchPickAndUpload()
    } else {
        activity.launchSinglePickAndUpload()
    }
}
