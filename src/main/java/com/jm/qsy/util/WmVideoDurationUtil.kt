/*
 * Reads video durations in whole seconds with MediaMetadataRetriever, from a local file, a
 * workspace item, or an http(s) URL; each reading releases its retriever and turns any exception
 * into null.
 */
package com.jm.qsy.util

import android.media.MediaMetadataRetriever

import com.jm.qsy.bean.wm.WmVideoLinkValidator
import com.jm.qsy.bean.wm.WmWorkspaceItem

import java.io.File

object WmVideoDurationUtil {

    /** 本地文件时长（秒） */
    fun durationSecForLocalPath(path: String): Int? {
        val p = path.trim()
        if (p.isEmpty()) return null
        val file = File(p)
        if (!file.exists()) return null
        return MediaMetadataRetriever().run {
            try {
                setDataSource(file.absolutePath)
                extractDurationSec(this)
            } catch (e: Exception) {
                null
            } finally {
                try {
                    release()
                } catch (e: Exception) {
                }
            }
        }
    }

    fun durationSecForWorkspaceItem(item: WmWorkspaceItem): Int? {
        // A positive stored duration wins, and otherwise the item's staged local copy is probed,
        // which may scan the preview cache folder.
        item.durationSec?.toInt()?.takeIf { it > 0 }?.let { return it }
        val localPath = WmUploadPreviewTempStore.pathForItem(item)
        return localPath?.let { durationSecForLocalPath(it) }?.takeIf { it > 0 }
    }

    /** 是否为直链视频 */
    fun isLikelyDirectVideoUrl(url: String): Boolean =
        WmVideoLinkValidator.isValidVideoLink(url)

    /** 直链时长（秒），失败返回 null */
    fun durationSecForRemoteUrl(url: String): Int? {
        val u = url.trim()
        // && binds tighter than ||, so this returns null when the text is empty or starts with
        // neither scheme.
        if (u.isEmpty() || !u.startsWith("http://", ignoreCase = true) &&
            !u.startsWith("https://", ignoreCase = true)
        ) {
            return null
        }
        return MediaMetadataRetriever().run {
            try {
                // An empty header map is passed with the URL.
                setDataSource(u, HashMap())
                extractDurationSec(this)
            } catch (e: Exception) {
                null
            } finally {
                try {
                    release()
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun extractDurationSec(retriever: MediaMetadataRetriever): Int? {
        val raw = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            ?.toLongOrNull()
            ?: return null
        if (raw <= 0L) return null
        // Milliseconds are truncated to seconds, then raised to at least 1: 61999 gives 61, 1500
        // gives 1, and 800 gives 0 and then 1.
        return (raw / 1000L).toInt().coerceAtLeast(1)
    }

}
