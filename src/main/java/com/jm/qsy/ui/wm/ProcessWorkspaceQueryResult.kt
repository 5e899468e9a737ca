/*
 * Turns a polled task-status payload into a UI outcome. A result URL applies the processed video,
 * a failure shows a message and rolls the UI back, and anything else shows the processing hint.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmApiMessages
import com.jm.qsy.bean.wm.WmTaskStatusPayload

internal fun WmWorkspaceActivity.processWorkspaceQueryResult(p: WmTaskStatusPayload?) {
    // A null payload, such as a failed fetch, counts as still processing rather than failed.
    if (p == null) {
        showAsyncQueryProcessingHint()
        return
    }
    // The status is trimmed and upper-cased, so " succeeded " matches; a null status becomes empty
    // and falls to the else branch.
    when (p.status?.trim()?.uppercase().orEmpty()) {
        "SUCCESS", "SUCCEEDED", "FINISHED" -> {
            val u = p.resultUrl?.trim().orEmpty()
            if (u.isNotEmpty()) {
                // A success status without a URL keeps waiting instead.
                applyProcessedUrlSuccess(u, resolveCurrentOriginalVideoUrl().orEmpty(), currentPlayingId)
            } else {
                showAsyncQueryProcessingHint()
            }
        }
        "FAIL", "FAILED" -> {
            val raw = p.failMessage?.trim().orEmpty()
            val userMsg = WmApiMessages.userMessage(
                null,
                raw,
            ).ifBlank { getString(R.string.wm_process_failed) }
            presentProcessFailure(userMsg, WmApiMessages.shouldOfferVipUpgrade(null, raw))
            failProcessUiRollback()
        }
        "PENDING", "PROCESSING" -> {
            showAsyncQueryProcessingHint()
        }
        else -> {
            // Unknown status: treat a present result URL as success, otherwise keep waiting.
            val u = p.resultUrl?.trim().orEmpty()
            if (u.isNotEmpty()) {
                applyProcessedUrlSuccess(u, resolveCurrentOriginalVideoUrl().orEmpty(), currentPlayingId)
            } else {
                showAsyncQueryProcessingHint()
            }
        }
    }
}
