/*
 * Starts a batch by showing the batch modal and running UI, then hands the items, current process
 * type and pending inpaint masks keyed by source to the batch runner.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmWorkspaceBatchRunner
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.bean.wm.WmWorkspaceProcessPending

internal suspend fun WmWorkspaceActivity.startUploadBatch(toProcess: List<WmWorkspaceItem>, pending: WmWorkspaceProcessPending.Launch) {
    showBatchProcessModal(true)
    applyBatchRunnerRunningUi()
    WmWorkspaceBatchRunner.start(
        wmProcessType,
        toProcess,
        inpaintMasksBySourceKey = pending.inpaintMasksBySourceKey,
    )
}
