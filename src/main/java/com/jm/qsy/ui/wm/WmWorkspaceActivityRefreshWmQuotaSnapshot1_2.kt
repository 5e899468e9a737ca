/*
 * Refreshes the batch link panel visibility and the consume rate hint on the main thread.
 */
package com.jm.qsy.ui.wm

internal fun WmWorkspaceActivity.refreshWmQuotaSnapshot1_2() {
    applyBatchLinkPanelVisibility()
    updateWorkspaceConsumeRateHint()
}
