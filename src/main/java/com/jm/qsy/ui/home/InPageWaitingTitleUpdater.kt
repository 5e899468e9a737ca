package com.jm.qsy.ui.home

import com.jm.qsy.R

/**
 * Switches the in-page upload progress title to the waiting-for-server text while the fragment is attached.
 */
internal class InPageWaitingTitleUpdater(
    private val fragment: HomeWatermarkV2Fragment,
) : () -> Unit {
    override fun invoke() {
        // Skipped when detached, because getString needs an attached context.
        if (!fragment.isAdded) return
        fragment.binding.tvWmUploadProgressTitle.text = fragment.getString(R.string.wm_upload_waiting_server)
    }
}
