/*
 * Shows the poll-failed message with the flag set to false, then runs the shared failure rollback.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.R

internal fun WmWorkspaceActivity.presentPollFailure() {
    presentProcessFailure(getString(R.string.wm_workspace_poll_failed), false)
    failProcessUiRollback()
}
