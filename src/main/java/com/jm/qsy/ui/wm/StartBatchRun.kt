/*
 * Shows the batch modal and running UI, then starts the runner with the pending items.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmWorkspaceBatchRunner
import com.jm.qsy.bean.wm.WmWorkspaceItem

internal fun WmWorkspaceActivity.startBatchRun(pending: List<WmWorkspaceItem>) {
    showBatchProcessModal(true)
    applyBatchRunnerRunningUi()
    WmWorkspaceBatchRunner.start(wmProcessType, pending)
}
