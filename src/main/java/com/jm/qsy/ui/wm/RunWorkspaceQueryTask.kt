/*
 * Runs one status poll for the active task: fetch on IO, then result handling on Main.
 */
package com.jm.qsy.ui.wm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WmWorkspaceActivity.runWorkspaceQueryTask() {
    // A null or whitespace-only task number counts as no task.
    val no = wmActiveTaskNo.orEmpty().trim()
    if (no.isEmpty()) {
        withContext(Dispatchers.Main) { showQueryProcessingHintIfVisible() }
        return
    }
    val payload = withContext(Dispatchers.IO) { fetchWorkspaceTask(no) }
    withContext(Dispatchers.Main) {
        processWorkspaceQueryResult(payload)
    }
}
