/*
 * Turns a failed API response into a user-facing error. It hides the processing overlay, takes the
 * business code from the exception with WmApiMessages, and shows the matching message. The flag
 * passed with the message comes from shouldOfferVipUpgrade. It then runs the shared failure
 * rollback.
 */
package com.jm.qsy.ui.wm

import com.common.frame.bean.ResponseThrowable
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmApiMessages

internal fun WmWorkspaceActivity.presentResponseFailure(e: ResponseThrowable) {
    binding.flWorkspacePlayerProcessingOverlay.visibility = android.view.View.GONE
    val code = WmApiMessages.bizCodeOf(e)
    // If userMessage yields a blank string for this code and message, the generic process-failed
    // string is shown instead, so the message is never empty.
    val text = WmApiMessages.userMessage(code, e.msg).ifBlank { getString(R.string.wm_process_failed) }
    presentProcessFailure(text, WmApiMessages.shouldOfferVipUpgrade(code, e.msg))
    failProcessUiRollback()
}
