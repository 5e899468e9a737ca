/*
 * Grabs an early sync frame of the video and, on the main thread, shows it as the cover while the
 * pending overlay still applies.
 */
package com.jm.qsy.ui.wm

import android.media.MediaMetadataRetriever
import android.widget.ImageView
import androidx.core.view.isVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 待处理时取视频首帧作为封面占位。 */
internal suspend fun WmWorkspaceActivity.loadWorkspacePendingThumbnail(url: String) {
    val bitmap = runCatching {
        MediaMetadataRetriever().run {
            try {
                setDataSource(url, HashMap())
                // If there is no frame at 0 µs, it falls back to the frame near one second; any
                // thrown error yields null.
                getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    ?: getFrameAtTime(1_000_000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            } finally {
                try {
                    release()
                } catch (e: Exception) {
                }
            }
        }
    }.getOrNull()
    withContext(Dispatchers.Main) {
        // The result is ignored if the video changed or the pending overlay no longer applies.
        if (url != resolveCurrentOriginalVideoUrl()) return@withContext
        if (!shouldShowWorkspacePendingOverlay()) return@withContext
        binding.ivWorkspaceVideoCover.scaleType = ImageView.ScaleType.CENTER_CROP
        if (bitmap != null) binding.ivWorkspaceVideoCover.setImageBitmap(bitmap)
        // The cover is shown even when no bitmap was obtained.
        binding.ivWorkspaceVideoCover.isVisible = true
    }
}
