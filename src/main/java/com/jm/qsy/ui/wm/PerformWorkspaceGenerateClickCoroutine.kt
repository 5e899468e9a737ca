/*
 * Runs the batch generate action. If the quota check passes, it marks the session as
 * export-entitled. It then makes one main-thread call: report that all items are done, hand the
 * pending items to the region-pick flow, or start the batch run.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmQuotaGate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WmWorkspaceActivity.performWorkspaceGenerateClickCoroutine() {
    try {
        val ok = WmQuotaGate.ensureWorkspaceProcess(this, wmProcessType, items)
        if (!ok) {
            // On a quota refusal the guard is ended here; the exception path instead calls
            // abortBatchRun.
            endWorkspaceProcessGuard()
            return
        }
        markSessionExportEntitledAfterQuotaOk()
        // Items that have no processed result yet
        val pending = items.filter { it.processedVideoUrl.isNullOrBlank() }
        // An empty items list also lands here, as does a list where every item has a
        // processedVideoUrl.
        if (pending.isEmpty()) {
            withContext(Dispatchers.Main) { notifyBatchAllProcessed() }
            return
        }
        if (needsEraseRegionPick()) {
            withContext(Dispatchers.Main) { dispatchBatchPending(pending) }
            return
        }
        withContext(Dispatchers.Main) { startBatchRun(pending) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { abortBatchRun() }
    }
}
