/*
 * Hides the pending-process overlay and shows the player processing overlay in its place.
 */
package com.jm.qsy.ui.wm

import androidx.core.view.isVisible

internal fun showProcessingOverlay(activity: WmWorkspaceActivity) {
    activity.binding.flWorkspacePendingProcessOverlay.isVisible = false
    activity.binding.flWorkspacePlayerProcessingOverlay.isVisible = true
}
