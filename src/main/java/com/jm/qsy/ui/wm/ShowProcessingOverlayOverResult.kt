/*
 * Clears the async-UI visible flag, refreshes the async overlays from it, and then shows the
 * processing overlay on top of the result view.
 */
package com.jm.qsy.ui.wm

internal fun WmWorkspaceActivity.showProcessingOverlayOverResult() {
    workspaceAsyncUiVisible = false
    refreshAsyncOverlayVisibility()
    binding.flWorkspacePlayerProcessingOverlay.visibility = android.view.View.VISIBLE
}
