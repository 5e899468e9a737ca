/*
 * Extracts a frame from a video URL and shows it as the workspace cover. Retrieval runs in the
 * caller's context, and the view update runs on the main thread; the update is skipped if the page
 * is hidden or the current video changed meanwhile.
 */
package com.jm.qsy.ui.wm

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.view.View
import android.widget.ImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WmWorkspaceActivity.loadWorkspaceAsyncThumbnailIfNeeded(url: String) {
    // Any failure gives a null bitmap instead of throwing.
    val bmp: Bitmap? = runCatching {
        MediaMetadataRetriever().run {
            try {
                setDataSource(url, HashMap<String, String>())
                // Times are in microseconds, so the fallback asks for a sync frame near one
                // second.
                getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                    ?: getFrameAtTime(1_000_000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            } finally {
                try {
                    release()
                } catch (_: Exception) {
                }
            }
        }
    }.getOrNull()
    withContext(Dispatchers.Main) {
        // 页面已不可见或当前视频已切换时不再更新封面
        if (!workspaceAsyncUiVisible) return@withContext
        if (url != resolveCurrentOriginalVideoUrl()) return@withContext
        binding.ivWorkspaceVideoCover.scaleType = ImageView.ScaleType.CENTER_CROP
        if (bmp != null) {
            binding.ivWorkspaceVideoCover.setImageBitmap(bmp)
        }
        binding.ivWorkspaceVideoCover.visibility = View.VISIBLE
    }
}
