package com.jm.qsy.ui.wm

internal class WmWorkspaceActivityInitView1(
    private val activity: WmWorkspaceActivity,
) : () -> Boolean {
    /**
     * True only when full playback was started here; an ineligible item or player state 2 returns
     * false.
     */
    override fun invoke(): Boolean {
        if (!activity.workspaceNonMemberProcessedPreviewEligible()) return false
        val vp = activity.binding.playerWorkspace
        if (vp.getCurrentState() != 2) {
            activity.playFullWorkspaceVideo()
            return true
        }
        return false
    }
}
