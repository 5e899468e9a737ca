/*
 * Reports a failed processing task: it builds the user message from the fail code and text, shows
 * it, then rolls back the processing UI.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmApiMessages
import com.jm.qsy.bean.wm.WmTaskStatusPayload

internal fun WmWorkspaceActivity.onWmTaskFailed(st: WmTaskStatusPayload) {
    wmPollJob = null
    // A null code or message becomes an empty string before it reaches the message helpers.
    val msg = st.failMessage?.trim().orEmpty()
    val code = st.failCode?.trim().orEmpty()
    val text =
        WmApiMessages.userMessage(code, msg).ifBlank { getString(R.string.wm_process_failed) }
    when {
        WmApiMessages.shouldOfferVipUpgrade(code, msg) ->
            presentProcessFailure(text, true)

        else ->
            presentProcessFailure(text, false)
    }
    failProcessUiRollback()
}
