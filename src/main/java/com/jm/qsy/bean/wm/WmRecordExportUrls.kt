/*
 * Picks which URL counts as processed output for export and preview, kept apart from the original
 * stored in parseUrl.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.bean.ParseBean

/**
 * 记录页导出 / 预览：区分合成视频与原片。水印视频常存于 [ParseBean.parseUrl]，
 * 合成完成后填入 [ParseBean.videoUrl]，需在导出时识别，避免误用原片。
 */
object WmRecordExportUrls {

    fun ParseBean.exportProcessedImageUrl(): String? {
        val fromImage = image?.trim().orEmpty()
        if (fromImage.isNotEmpty()) return fromImage
        if (id.startsWith("wm_img_", ignoreCase = true)) {
            val parse = parseUrl.trim()
            if (parse.isNotEmpty()) return parse
        }
        return null
    }

    fun ParseBean.exportProcessedVideoUrl(): String? {
        if (isWmImageRecord()) return null
        val playUrl = videoUrl?.trim().orEmpty()
        if (playUrl.isEmpty()) return null
        // For records whose id starts with "wm_", a videoUrl equal to parseUrl (trimmed, ignoring
        // case) is still the original, so null is returned.
        if (!id.startsWith("wm_", ignoreCase = true)) return playUrl
        val sourceUrl = parseUrl.trim()
        if (sourceUrl.isNotEmpty() && playUrl.equals(sourceUrl, ignoreCase = true)) return null
        return playUrl
    }

    fun ParseBean.previewPlayVideoUrl(processing: Boolean, failed: Boolean = false): String {
        if (failed) return ""
        if (processing) return parseUrl.trim()
        // Falls back to the raw videoUrl, so a preview can still play the original when no
        // processed URL is recognized.
        return exportProcessedVideoUrl().orEmpty().ifEmpty { videoUrl?.trim().orEmpty() }
    }
}
