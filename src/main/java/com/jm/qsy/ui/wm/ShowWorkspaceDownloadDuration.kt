/*
 * Shows the read duration as the download subtitle, but only if the URL still matches the
 * processed video and the processed panel is visible.
 */
package com.jm.qsy.ui.wm

import android.view.View
import com.jm.qsy.R

internal fun WmWorkspaceActivity.showWorkspaceDownloadDuration(
    url: String,
    durationMs: Long?
) {
    // Ignore stale results when the processed video has changed in the meantime.
    if (url != processedVideoUrl?.trim()) return
    if (binding.layoutWorkspaceDownloadProcessed.visibility != View.VISIBLE) return
    // A null, zero or negative duration leaves the subtitle unchanged.
    durationMs?.takeIf { it > 0L }?.let { ms ->
        binding.tvWorkspaceDownloadSubtitle.text =
            getString(
                R.string.wm_workspace_download_meta_duration,
                formatWorkspaceDurationMs(ms)
            )
        binding.tvWorkspaceDownloadSubtitle.visibility = View.VISIBLE
    }
}
