/*
 * Runs the quota check for all workspace items and records export entitlement once it passes. It
 * then switches to the main thread to either start a batch for the unprocessed items or report
 * that every item is done. Any exception, whether from the quota check or the filtering, routes to
 * onAutoProcessError on the main thread.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.bean.wm.WmWorkspaceProcessPending
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WmWorkspaceActivity.maybeStartAutoProcessFromRegion1(pending: WmWorkspaceProcessPending.Launch) {
    try {
        // A failed quota check releases the process guard here, before returning.
        if (!ensureWorkspaceItemsQuota(items, wmProcessType)) {
            endWorkspaceProcessGuard()
            return
        }
        markSessionExportEntitledAfterQuotaOk()
        // Null, empty and whitespace-only URLs all count as unprocessed.
        val toProcess: MutableList<WmWorkspaceItem> =
            items.filter { it.processedVideoUrl.isNullOrBlank() }.toMutableList()
        if (toProcess.isNotEmpty()) {
            withContext(Dispatchers.Main) { startAutoProcessBatch(toProcess, pending) }
            return
        }
        withContext(Dispatchers.Main) { onAutoProcessAllProcessed() }
    } catch (_: Exception) {
        withContext(Dispatchers.Main) { onAutoProcessError() }
    }
}
