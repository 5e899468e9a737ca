/*
 * Shows the batch modal and running UI before starting the runner with these items, the current
 * process type and the pending launch's inpaint masks keyed by source.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmWorkspaceBatchRunner
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.bean.wm.WmWorkspaceProcessPending

internal fun WmWorkspaceActivity.startAutoProcessBatch(toProcess: List<WmWorkspaceItem>, pending: WmWorkspaceProcessPending.Launch) {
    showBatchProcessModal(true)
    applyBatchRunnerRunningUi()
    WmWorkspaceBatchRunner.start(
        processType = wmProcessType,
        items = toProcess,
        inpaintMasksBySourceKey = pending.inpaintMasksBySourceKey,
    )
}
