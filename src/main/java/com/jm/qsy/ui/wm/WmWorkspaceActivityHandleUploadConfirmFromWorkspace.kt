/*
 * Handles the upload after the user confirms from the workspace. Items with no processed URL are
 * the targets. If there are none, the user is told everything is processed. Otherwise the quota
 * for the current process type is checked, the session is marked entitled, and the batch starts on
 * the main thread.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmWorkspaceProcessPending
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WmWorkspaceActivityHandleUploadConfirmFromWorkspace(
    private val activity: WmWorkspaceActivity,
    private val pending: WmWorkspaceProcessPending.Launch,
) {
    suspend operator fun invoke() {
        try {
            val targets = activity.items.filter { it.processedVideoUrl.isNullOrBlank() }
            if (targets.isEmpty()) {
                withContext(Dispatchers.Main) {
                    activity.notifyUploadAllProcessed()
                }
                return
            }
            val mode = activity.wmProcessType
            // When the quota check fails, the guard is ended and nothing is uploaded.
            if (!activity.ensureWorkspaceItemsQuota(targets, mode)) {
                activity.endWorkspaceProcessGuard()
                return
            }
            activity.markSessionExportEntitledAfterQuotaOk()
            withContext(Dispatchers.Main) {
                activity.startUploadBatch(targets, pending)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                activity.notifyUploadBatchError()
            }
        }
    }
}
