/*
 * Hides the processing overlay, reports the failure, then rolls back the processing UI.
 */
package com.jm.qsy.ui.wm

import androidx.core.view.isVisible
import com.jm.qsy.R

internal fun showProcessFailure(activity: WmWorkspaceActivity, e: Exception) {
    activity.binding.flWorkspacePlayerProcessingOverlay.isVisible = false
    // Uses the generic failure string when the exception message is null.
    activity.presentProcessFailure(e.message ?: activity.getString(R.string.wm_process_failed), false)
    activity.failProcessUiRollback()
}
