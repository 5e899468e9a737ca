package com.jm.qsy.ui.wm

import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

internal class WmWorkspaceActivityStartIconClick(
    private val activity: WmWorkspaceActivity,
) : () -> Boolean {
    /**
     * True only when full playback was started here; an ineligible item or a player already playing
     * returns false.
     */
    override fun invoke(): Boolean {
        if (!activity.workspaceNonMemberProcessedPreviewEligible()) return false
        val vp = activity.binding.playerWorkspace
        if (vp.currentState != GSYVideoView.CURRENT_STATE_PLAYING) {
            activity.playFullWorkspaceVideo()
            return true
        }
        return false
    }
}
