/*
 * Takes a frame about one second into a video and saves it as a JPEG next to the video, returning
 * the new file, or null when the video is missing or empty or any step fails.
 */
package com.jm.qsy.util

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

import java.io.File
import java.io.FileOutputStream

object WmVideoThumbUtil {

    /** 同目录生成 JPEG 封面，失败返回 null */
    fun extractJpeg(video: File): File? {
        if (!video.exists() || video.length() < 1L) return null
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(video.absolutePath)
            // The time is in microseconds, so this is 1 s, and OPTION_CLOSEST_SYNC takes the
            // nearest sync frame, which may not fall exactly at 1 s.
            val bitmap: Bitmap = retriever.getFrameAtTime(1_000_000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                ?: return null
            // The name is built from the video name's hash and its byte length, with a leading
            // dot, so repeated calls for the same unchanged video overwrite one file.
            val out = File(video.parentFile ?: return null, ".wm_thumb_${video.name.hashCode()}_${video.length()}.jpg")
            FileOutputStream(out).use { fos ->
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 88, fos)) {
                    bitmap.recycle()
                    out.delete()
                    return null
                }
            }
            bitmap.recycle()
            // An output file that ends up empty is reported as null.
            out.takeIf { it.length() > 0L }
        } catch (_: Exception) {
            null
        } finally {
            try {
                retriever.release()
            } catch (_: Exception) {
            }
        }
    }
}
