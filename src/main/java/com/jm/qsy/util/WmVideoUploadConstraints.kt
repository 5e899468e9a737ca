/*
 * Checks a video before upload against an optional duration limit in seconds, a 1 GiB size cap and
 * a 1920×1080 resolution cap in either orientation. Each check returns a Violation holding a
 * localized message, or null when it passes. Messages are loaded through the app instance, so the
 * app must be initialized first.
 */
package com.jm.qsy.util

import android.media.MediaMetadataRetriever
import com.jm.qsy.MyApp
import com.jm.qsy.R
import java.io.File

/**
 * 上传视频：全局时长（单位：秒）与物理限制（1GB、1920×1080 方向无关），以及多段时长预校验。
 */
object WmVideoUploadConstraints {

    private const val MAX_BYTES = 1024L * 1024 * 1024
    private const val MAX_LANDSCAPE_W = 1920
    private const val MAX_LANDSCAPE_H = 1080

    data class Violation(val message: String)

    private fun formatGlobalDurationExceededMessage(maxSec: Int): String {
        /**
         * Rounds seconds up to whole minutes for the message, so 61 gives 2 and 60 gives 1.
         */
        val mins = (maxSec + 59) / 60
        return MyApp.instance.getString(R.string.wm_upload_video_duration_limit_fmt, mins)
    }

    /** 横竖屏均可：短边/长边均不超过 1920×1080 */
    private fun fits1080p(width: Int, height: Int): Boolean {
        val w = width.coerceAtLeast(1)
        val h = height.coerceAtLeast(1)
        // Either orientation is accepted: 1080×1920 fails the first test but passes the swapped
        // one, while 2560×1440 fails both.
        return (w <= MAX_LANDSCAPE_W && h <= MAX_LANDSCAPE_H) || (w <= MAX_LANDSCAPE_H && h <= MAX_LANDSCAPE_W)
    }

    /**
     * @return 违反全局时长上限时返回说明；否则 null。未启用上限（maxSec 为 null 或 ≤0）、时长未知（≤0）不拦截。
     * @param exceededMessage 超限提示文案；为空时用默认提示
     */
    fun globalDurationViolation(durationSec: Int, maxSec: Int?, exceededMessage: String?): Violation? {
        val limit = maxSec?.takeIf { it > 0 } ?: return null
        if (durationSec <= 0) return null
        // A duration equal to the limit passes, so with a limit of 60, a value of 60 is allowed
        // and 61 is not.
        if (durationSec <= limit) return null
        // 文案为空或全空白时，使用 limit 的默认提示
        val trimmed = exceededMessage?.trim()
        val message = if (!trimmed.isNullOrEmpty()) trimmed else formatGlobalDurationExceededMessage(limit)
        return Violation(message)
    }

    /**
     * 顺序校验多段时长，返回第一条不通过项
     */
    fun firstGlobalDurationViolation(
        durationsSec: List<Int>,
        maxSec: Int?,
        exceededMessage: String?,
    ): Violation? {
        for (d in durationsSec) {
            // The loop stops at the first failing entry and skips the rest, and an empty list
            // yields null.
            globalDurationViolation(d, maxSec, exceededMessage)?.let { return it }
        }
        return null
    }

    /**
     * Checks run in order and return the first problem: blank path, missing file, size over 1 GiB,
     * then resolution.
     */
    fun validateSingleLocalVideo(path: String): Violation? {
        val p = path.trim()
        if (p.isEmpty()) {
            return Violation(MyApp.instance.getString(R.string.wm_upload_video_path_invalid))
        }
        val file = File(p)
        if (!file.exists()) {
            return Violation(MyApp.instance.getString(R.string.wm_upload_video_path_invalid))
        }
        val len = file.length()
        if (len > MAX_BYTES) {
            return Violation(MyApp.instance.getString(R.string.wm_upload_video_size_limit))
        }
        return validateResolution(file.absolutePath)
    }

    private fun validateResolution(path: String): Violation? {
        val r = MediaMetadataRetriever()
        return try {
            r.setDataSource(path)
            // Missing or non-numeric metadata becomes 0 and is reported as an unknown resolution
            // below.
            val w = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            val h = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            if (w <= 0 || h <= 0) {
                return Violation(MyApp.instance.getString(R.string.wm_upload_video_resolution_unknown))
            }
            if (!fits1080p(w, h)) {
                return Violation(MyApp.instance.getString(R.string.wm_upload_video_resolution_limit))
            }
            null
        } catch (_: Exception) {
            Violation(MyApp.instance.getString(R.string.wm_upload_video_resolution_unknown))
        } finally {
            // This also runs for the early returns inside try, so the retriever is released on
            // every path, and errors from release are ignored.
            try {
                r.release()
            } catch (_: Exception) {
            }
        }
    }
}
