/*
 * Turns a video reference into a local file path, then decodes one preview frame for a requested
 * second. Call ensureLocalPreviewFile first. Local paths pass through, http(s) URLs are downloaded
 * once into a cache directory, and any other string is returned trimmed. loadFrame then opens that
 * path, clamps the second index against the video's duration and returns the bitmap with
 * rotation-corrected dimensions. Failures at either step give null instead of throwing.
 */
package com.jm.qsy.util

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.net.Proxy
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 按秒取视频帧预览。
 * - 远程 URL 先下载到本地缓存，之后只做本地解码。
 */
object WmRegionPreviewFrameHelper {

    /**
     * width and height are the display size after rotation, each at least 1, and may differ from
     * the bitmap's own size.
     */
    data class FrameResult(
        val bitmap: Bitmap,
        val width: Int,
        val height: Int,
        val durationMs: Long,
    )

    /**
     * 返回可交给 [MediaMetadataRetriever.setDataSource] 的本地路径；网络视频会先下载到 cacheDir。
     */
    fun ensureLocalPreviewFile(context: Context, url: String): String? {
        val raw = url.trim()
        if (raw.isEmpty()) return null
        if (isLocalPath(raw)) {
            return if (raw.startsWith("file://", ignoreCase = true)) Uri.parse(raw).path else raw
        }
        if (!isHttpUrl(raw)) return raw

        /**
         * The converted URL is used when the converter returns one; otherwise the original URL is
         * downloaded.
         */
        val downloadUrl = WmOssUrlUtil.toExternalPublicUrl(raw) ?: raw
        val previewDir = File(context.cacheDir, "wm_region_preview").apply { mkdirs() }
        /**
         * The file name depends only on the URL's hash code, so the same URL always maps to the
         * same cache file, and a non-empty existing file is reused without downloading again.
         */
        val cacheFile = File(previewDir, "preview_${downloadUrl.hashCode()}.mp4")
        if (cacheFile.exists() && cacheFile.length() > 0L) {
            return cacheFile.absolutePath
        }
        return downloadToFile(downloadUrl, cacheFile)?.absolutePath
    }

    fun loadFrame(localPath: String, secondIndex: Int): FrameResult? {
        val file = File(localPath)
        if (!file.exists()) return null

        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(file.absolutePath)
            val durationMs = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLongOrNull()
                ?.coerceAtLeast(0L)
                ?: 0L
            // With an unknown duration this is Int.MAX_VALUE, so the index is then only clamped at
            // 0.
            val maxIndex = lastSecondIndex(durationMs)
            val targetSecond = secondIndex.coerceIn(0, maxIndex)
            // Samples the middle of the chosen second, for example index 3 gives 3,500,000 µs.
            val timeUs = targetSecond * 1_000_000L + 500_000L

            val bitmap = extractFrame(retriever, timeUs, durationMs) ?: return null
            val rotation = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                ?.toIntOrNull()
                ?: 0
            val rawWidth = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?.toIntOrNull()
                ?: bitmap.width
            val rawHeight = retriever
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?.toIntOrNull()
                ?: bitmap.height
            // A 1920x1080 stream with rotation 90 is reported as 1080x1920.
            val swap = rotation == 90 || rotation == 270
            val frameWidth = if (swap) rawHeight else rawWidth
            val frameHeight = if (swap) rawWidth else rawHeight

            FrameResult(
                bitmap = bitmap,
                width = frameWidth.coerceAtLeast(1),
                height = frameHeight.coerceAtLeast(1),
                durationMs = durationMs,
            )
        } catch (_: Exception) {
            null
        } finally {
            // Runs on every exit, including the early null return when no frame is found.
            try {
                retriever.release()
            } catch (_: Exception) {
            }
        }
    }

    fun lastSecondIndex(durationMs: Long): Int {
        if (durationMs <= 0L) return Int.MAX_VALUE
        // For 5000 ms the last index is 4999/1000 = 4, so seconds 0 to 4 are valid, while 5001 ms
        // allows index 5.
        return ((durationMs - 1L) / 1000L).toInt().coerceAtLeast(0)
    }

    private fun extractFrame(
        retriever: MediaMetadataRetriever,
        timeUs: Long,
        durationMs: Long,
    ): Bitmap? {
        // Tries the exact frame, then the nearest sync frame, then falls back to the video's end
        // when the time cannot be decoded.
        retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST)?.let { return it }
        retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)?.let { return it }
        if (durationMs <= 0L) return null
        // 退到末帧前 1ms
        val safeUs = ((durationMs - 1L).coerceAtLeast(0L)) * 1000L
        retriever.getFrameAtTime(safeUs, MediaMetadataRetriever.OPTION_CLOSEST)?.let { return it }
        return retriever.getFrameAtTime(safeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
    }

    private fun downloadToFile(url: String, target: File): File? {
        return try {
            // Builds a new client for each download and bypasses any system proxy.
            val client = OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .build()
            val response = client.newCall(Request.Builder().url(url.trim()).get().build()).execute()
            response.use { resp ->
                if (!resp.isSuccessful) return null
                val body = resp.body ?: return null
                body.byteStream().use { input ->
                    FileOutputStream(target).use { output ->
                        input.copyTo(output)
                    }
                }
            }
            // An empty body counts as failure, so the caller's non-empty cache check downloads
            // again next time.
            if (target.exists() && target.length() > 0L) target else null
        } catch (_: Exception) {
            // Removes a partly written file so that a truncated download is not reused as a cached
            // file.
            if (target.exists()) target.delete()
            null
        }
    }

    fun isLocalPath(url: String): Boolean {
        val path = url.trim()
        if (path.isEmpty()) return false
        if (path.startsWith("file://", ignoreCase = true)) return true
        if (isHttpUrl(path)) return false
        // 其余以绝对路径开头的视为本地文件
        return path.startsWith("/")
    }

    fun isHttpUrl(url: String): Boolean {
        val raw = url.trim()
        return raw.startsWith("http://", ignoreCase = true) || raw.startsWith("https://", ignoreCase = true)
    }
}
