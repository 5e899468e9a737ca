package com.jm.qsy.ui.home

/**
 * Forwards upload progress to the in-page progress view.
 */
internal class ProgressUpdateCallback(
    private val fragment: HomeWatermarkV2Fragment,
) : (Long, Long) -> Unit {
    override fun invoke(p1: Long, p2: Long) {
        // Both values pass through in order, unchecked and unscaled.
        fragment.updateInPageUploadProgress(p1, p2)
    }
}
