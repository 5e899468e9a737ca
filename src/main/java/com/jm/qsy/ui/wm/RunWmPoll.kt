/*
 * Runs the task poll until it reaches an end state. Any ordinary exception is shown as a poll
 * failure on the main thread, because the poll may run on another dispatcher.
 */
package com.jm.qsy.ui.wm

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

internal suspend fun WmWorkspaceActivity.runWmPoll(taskNo: String, inputUrl: String, sourceIdForApi: Long) {
    try {
        pollWmTaskUntilTerminal(taskNo, inputUrl, sourceIdForApi)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            presentPollFailure()
        }
    }
}
