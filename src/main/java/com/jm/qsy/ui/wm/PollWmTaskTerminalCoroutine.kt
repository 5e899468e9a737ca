/*
 * Finishes a polled task by clearing wmPollJob. A non-empty result URL is applied as success, and
 * an empty one triggers failure and a UI rollback.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.R

internal suspend fun WmWorkspaceActivity.pollWmTaskTerminalCoroutine(url: String, inputUrl: String, sourceIdSnapshot: Long?) {
    wmPollJob = null
    if (url.isNotEmpty()) {
        applyProcessedUrlSuccess(url, inputUrl, sourceIdSnapshot)
    } else {
        presentProcessFailure(getString(R.string.wm_process_failed), false)
        failProcessUiRollback()
    }
}
