/*
 * When the workspace player is ready, hides its loading state, records the video's natural size,
 * resizes the player host and dismisses an active free-trial save overlay.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.widget.EmptyVideoPlayer

class WorkspacePlayerListener(
    private val activity: WmWorkspaceActivity,
) : EmptyVideoPlayer.OnVideoListener {
    override fun onPrepared() {
        activity.hideWorkspacePlayerLoading()
        // Set synchronously, so both the posted and the delayed resize calls below run after these
        // fields hold the new size.
        activity.workspaceVideoNaturalW = activity.binding.playerWorkspace.getCurrentVideoWidth()
        activity.workspaceVideoNaturalH = activity.binding.playerWorkspace.getCurrentVideoHeight()
        activity.binding.flWorkspacePlayerHost.post {
            activity.adjustWorkspacePlayerHostHeight()
        }
        // Adjust once more after layout has settled
        activity.binding.playerWorkspace.postDelayed(
            { activity.adjustWorkspacePlayerHostHeight() },
            160L,
        )
        if (activity.workspaceFreeTrialSaveOverlayActive()) {
            activity.hideWorkspaceFreeTrialSaveOverlay()
        }
    }
}
