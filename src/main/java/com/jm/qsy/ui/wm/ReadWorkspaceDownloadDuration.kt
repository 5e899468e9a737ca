/*
 * Reads the video's duration from the URL's metadata, then passes it to the display step on the
 * main thread, or passes null on any failure.
 */
package com.jm.qsy.ui.wm

import android.media.MediaMetadataRetriever
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WmWorkspaceActivity.readWorkspaceDownloadDuration(url: String) {
    val durationMs = runCatching {
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(url, HashMap<String, String>())
            // Missing or non-numeric duration metadata yields null.
            mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
        } finally {
            try {
                mmr.release()
            } catch (e: Exception) {
            }
        }
    }.getOrNull()
    withContext(Dispatchers.Main) {
        showWorkspaceDownloadDuration(url, durationMs)
    }
}
