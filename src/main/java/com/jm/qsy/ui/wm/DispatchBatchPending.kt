/*
 * Routes pending workspace items to one of two batch paths, and never to both.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmApiModelHolder
import com.jm.qsy.bean.wm.WmWorkspaceItem

internal fun WmWorkspaceActivity.dispatchBatchPending(pending: List<WmWorkspaceItem>) {
    // Ghostcut full-screen batch picks skip the subtitle-region flow; if the process guard is
    // refused, nothing starts.
    if (WmApiModelHolder.isGhostcut() && isFullScreenGhostcutBatchPick(wmProcessType)) {
        if (!beginWorkspaceProcessGuard()) {
            return
        }
        launchUploadConfirmForBatch(pending)
        return
    }
    startBatchSubtitleRegionFlow(pending)
}
