/*
 * Holds the process type plus the video durations or image count that a VIP retention quote needs.
 * The factories drop non-positive values and unsupported video types. toIntentExtras writes the
 * type, the comma-joined durations and the image count as flat extras, and fromIntent or
 * fromBundle parse them back. Both readers return null unless the rebuilt context has quote data
 * for its kind, as judged by hasQuoteContext.
 */
package com.jm.qsy.bean.wm

import android.content.Intent
import android.os.Bundle

/**
 * VIP 留存上下文（视频时长 / 导入图张数等），可通过 Intent extras 传递。
 */
data class WmVipRetentionContext(
    /** 处理类型，如 IMAGE_WATERMARK、VIDEO_LOGO_ERASE 或 pro: 前缀 */
    val processType: String?,
    /** 单条视频为 1 条；批量为多条待处理片段时长（秒） */
    val durationsSec: List<Int> = emptyList(),
    /** 待处理导入图张数 */
    val imageCount: Int = 0,
    /** 是否为多条视频批量上传 */
    val batchUpload: Boolean = false,
) {
    /**
     * Counts the three erase types, "VIDEO_PRO" and any "pro:" prefix as video; a null type is
     * neither video nor image.
     */
    fun isVideo(): Boolean =
        processType == "VIDEO_LOGO_ERASE" ||
            processType == "VIDEO_SUBTITLE_ERASE" ||
            processType == "VIDEO_MOVING_ERASE" ||
            processType == "VIDEO_PRO" ||
            processType?.startsWith("pro:") == true

    fun isImage(): Boolean = processType == PROCESS_IMAGE

    /**
     * True only when the kind has something to price: a video needs at least one duration and an
     * image needs a positive count; any other type gives false.
     */
    val hasQuoteContext: Boolean
        get() = when {
            isVideo() -> durationsSec.isNotEmpty()
            isImage() -> imageCount > 0
            else -> false
        }

    /**
     * Durations [30, 45] become "30,45", and a null type becomes "", which the readers reject;
     * negative counts are written as 0, and batchUpload is not written, so it reads back as false.
     */
    fun toIntentExtras(): Array<Pair<String, Any>> = arrayOf(
        EXTRA_PROCESS_TYPE to (processType ?: ""),
        EXTRA_DURATIONS_SEC to durationsSec.joinToString(","),
        EXTRA_IMAGE_COUNT to imageCount.coerceAtLeast(0),
    )

    companion object {
        const val PROCESS_IMAGE = "IMAGE_WATERMARK"

        private const val EXTRA_PROCESS_TYPE = "wm_vip_retention_process_type"
        private const val EXTRA_DURATIONS_SEC = "wm_vip_retention_durations_sec"
        private const val EXTRA_IMAGE_COUNT = "wm_vip_retention_image_count"

        // Non-positive durations are dropped first, so [0, 12, -3] keeps [12]; returns null when
        // nothing remains or the trimmed type is unsupported.
        fun forVideoRetention(
            processType: String,
            durationsSec: List<Int>,
            batchUpload: Boolean,
        ): WmVipRetentionContext? {
            val durations = durationsSec.filter { it > 0 }
            if (durations.isEmpty()) return null
            val pt = processType.trim()
            if (!isSupportedVideoProcessType(pt)) return null
            return WmVipRetentionContext(
                processType = pt,
                durationsSec = durations,
                batchUpload = batchUpload,
            )
        }

        // Returns null for a zero or negative count.
        fun forImage(count: Int = 1): WmVipRetentionContext? {
            if (count <= 0) return null
            return WmVipRetentionContext(PROCESS_IMAGE, imageCount = count)
        }

        fun forVideo(processType: String, durationSec: Int): WmVipRetentionContext? {
            if (durationSec <= 0) return null
            val pt = processType.trim()
            if (!isSupportedVideoProcessType(pt)) return null
            return WmVipRetentionContext(
                processType = pt,
                durationsSec = listOf(durationSec),
            )
        }

        // Filters the same way as forVideoRetention, with batchUpload fixed to true.
        fun forVideoBatch(processType: String, durationsSec: List<Int>): WmVipRetentionContext? {
            val durations = durationsSec.filter { it > 0 }
            if (durations.isEmpty()) return null
            val pt = processType.trim()
            if (!isSupportedVideoProcessType(pt)) return null
            return WmVipRetentionContext(
                processType = pt,
                durationsSec = durations,
                batchUpload = true,
            )
        }

        fun fromIntent(intent: Intent?): WmVipRetentionContext? {
            if (intent == null) return null
            val processType = intent.getStringExtra(EXTRA_PROCESS_TYPE)?.trim().orEmpty()
            if (processType.isEmpty()) return null
            // Unparsable and non-positive parts are skipped, so "30,abc,0" yields [30].
            val durations = intent.getStringExtra(EXTRA_DURATIONS_SEC)
                ?.split(",")
                ?.mapNotNull { it.trim().toIntOrNull() }
                ?.filter { it > 0 }
                ?: emptyList()
            val imageCount = intent.getIntExtra(EXTRA_IMAGE_COUNT, 0)
            val ctx = WmVipRetentionContext(
                processType = processType,
                durationsSec = durations,
                imageCount = imageCount,
            )
            // The type is not checked against the supported set here, only through isVideo or
            // isImage inside hasQuoteContext.
            return ctx.takeIf { it.hasQuoteContext }
        }

        // Mirrors fromIntent for a Bundle, with the same keys, parsing and null rules.
        fun fromBundle(bundle: Bundle?): WmVipRetentionContext? {
            if (bundle == null) return null
            val processType = bundle.getString(EXTRA_PROCESS_TYPE)?.trim().orEmpty()
            if (processType.isEmpty()) return null
            val durations = bundle.getString(EXTRA_DURATIONS_SEC)
                ?.split(",")
                ?.mapNotNull { it.trim().toIntOrNull() }
                ?.filter { it > 0 }
                ?: emptyList()
            val imageCount = bundle.getInt(EXTRA_IMAGE_COUNT, 0)
            val ctx = WmVipRetentionContext(
                processType = processType,
                durationsSec = durations,
                imageCount = imageCount,
            )
            return ctx.takeIf { it.hasQuoteContext }
        }

        // Accepts a type when WmProcessPickResult.decode reports isPro, and otherwise only the
        // three erase types, so plain "VIDEO_PRO" passes only if decode marks it pro.
        private fun isSupportedVideoProcessType(processType: String): Boolean {
            if (WmProcessPickResult.decode(processType).isPro) return true
            return processType == "VIDEO_LOGO_ERASE" ||
                processType == "VIDEO_SUBTITLE_ERASE" ||
                processType == "VIDEO_MOVING_ERASE"
        }
    }
}
