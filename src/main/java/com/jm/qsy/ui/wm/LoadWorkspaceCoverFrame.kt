/*
 * Extracts a video frame in the caller's context, then on the main thread sets it as the player
 * thumbnail and, when visible, the cover.
 */
package com.jm.qsy.ui.wm

import android.widget.ImageView
import androidx.core.view.isVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WmWorkspaceActivity.loadWorkspaceCoverFrame(url: String) {
    val bmp = runCatching { extractVideoFrameBitmap(url) }.getOrNull()
    withContext(Dispatchers.Main) {
        // Skips stale results, since the workspace video may have changed while the frame was
        // being extracted.
        if (url != currentWorkspaceVideoUrl?.trim()) return@withContext
        val b = bmp ?: return@withContext
        (binding.playerWorkspace.thumbImageView as? ImageView)?.setImageBitmap(b)
        if (binding.ivWorkspaceVideoCover.isVisible) {
            binding.ivWorkspaceVideoCover.setImageBitmap(b)
        }
    }
}
