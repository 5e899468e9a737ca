/*
 * Reports a failed upload or create step after hiding the processing overlay. A timeout wins over
 * any failure object and shows the upload-failed message. Otherwise the message comes from the
 * exception when it is a ResponseThrowable. In every case the rollback runs last.
 */
package com.jm.qsy.ui.wm

import com.common.frame.bean.ResponseThrowable
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmApiMessages

internal fun WmWorkspaceActivity.presentUploadFailure(
    createTimedOut: Boolean,
    createFailure: Throwable?,
) {
    binding.flWorkspacePlayerProcessingOverlay.visibility = android.view.View.GONE
    // When the create step timed out, createFailure is ignored and the flag is always false.
    if (createTimedOut) {
        presentProcessFailure(getString(R.string.wm_upload_failed), false)
    } else {
        val e = createFailure
        // A null or non-ResponseThrowable failure has no business code, so it falls to the generic
        // process-failed message with the flag false.
        if (e is ResponseThrowable) {
            val code = WmApiMessages.bizCodeOf(e)
            val text = WmApiMessages.userMessage(code, e.msg).ifBlank {
                getString(R.string.wm_process_failed)
            }
            presentProcessFailure(text, WmApiMessages.shouldOfferVipUpgrade(code, e.msg))
        } else {
            presentProcessFailure(getString(R.string.wm_process_failed), false)
        }
    }
    failProcessUiRollback()
}
