/*
 * Handles a single-item launch. It resolves the item's process type, passes it through the quota
 * gate and then starts processing with the pending inpaint masks.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmQuotaGate
import com.jm.qsy.bean.wm.WmWorkspaceProcessPending

internal suspend fun WmWorkspaceActivity.maybeStartAutoProcessFromRegion2(pending: WmWorkspaceProcessPending.Launch) {
    // Requires a non-empty items list, because items[0] throws otherwise.
    val only = items[0]
    // A value such as " " trims to "" and falls back to wmProcessType.
    val st = only.processType?.trim().orEmpty().ifEmpty { wmProcessType }
    if (!WmQuotaGate.ensureWorkspaceProcess(this, st, items)) return
    markSessionExportEntitledAfterQuotaOk()
    startSingleItemProcess(
        only,
        subtitleRegion = null,
        inpaintMasks = pending.singleInpaintMasks
    )
}
