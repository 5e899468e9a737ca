/*
 * Defines a normalized subtitle rectangle that can be parcelled, turned into a Gson JsonObject or
 * carried in Intent extras. putSubtitleRegion writes it under the EXTRA_* keys and fromIntent
 * reads it back. The companion also holds preset regions and an area helper.
 */
package com.jm.qsy.bean.wm

import android.content.Intent
import android.os.Parcelable
import com.google.gson.JsonObject
import kotlin.math.sqrt
import kotlinx.parcelize.Parcelize

/**
 * AI 字幕区域：归一化矩形，坐标系为视频画面。
 *
 * @property bx 左边界，归一化 [0,1]，相对画面宽
 * @property by 上边界，归一化 [0,1]，相对画面高
 * @property bw 宽，归一化 (0,1]
 * @property bh 高，归一化 (0,1]
 */
@Parcelize
data class WmSubtitleRegion(
    val bx: Float,
    val by: Float,
    val bw: Float,
    val bh: Float,
) : Parcelable {

    /**
     * The JSON keys are the same as the property names.
     */
    fun toJsonObject(): JsonObject = JsonObject().apply {
        addProperty("bx", bx)
        addProperty("by", by)
        addProperty("bw", bw)
        addProperty("bh", bh)
    }

    companion object {
        /** Intent 中是否携带字幕区域 */
        const val EXTRA_HAS_REGION = "hasSubtitleRegion"
        const val EXTRA_BX = "subtitleBx"
        const val EXTRA_BY = "subtitleBy"
        const val EXTRA_BW = "subtitleBw"
        const val EXTRA_BH = "subtitleBh"

        /** 底部 1/4：by=0.75 */
        val DEFAULT_BOTTOM = WmSubtitleRegion(
            bx = 0f,
            by = 0.75f,
            bw = 1f,
            bh = 0.25f,
        )

        /** Pro：底部 1/5，by=0.8 */
        val PRO_DEFAULT_BOTTOM = WmSubtitleRegion(
            bx = 0f,
            by = 0.8f,
            bw = 1f,
            bh = 0.2f,
        )

        /** 居中框：高 √0.1，宽为高的 1.5 倍（面积 0.15） */
        val PRO_DEFAULT_CENTER_BOX: WmSubtitleRegion = run {
            // sqrt(0.1) ≈ 0.316, so bw ≈ 0.474 and the box centres at bx ≈ 0.263, by ≈ 0.342.
            val bh = sqrt(0.1f)
            val bw = 1.5f * bh
            WmSubtitleRegion(
                bx = (1f - bw) / 2f,
                by = (1f - bh) / 2f,
                bw = bw,
                bh = bh,
            )
        }

        /** 顶 1/4：by=0 */
        val TOP_BAND = WmSubtitleRegion(
            bx = 0f,
            by = 0f,
            bw = 1f,
            bh = 0.25f,
        )

        /** 全画面 */
        val FULL_FRAME = WmSubtitleRegion(0f, 0f, 1f, 1f)

        /**
         * If a side is negative, the result is clamped to 0. For DEFAULT_BOTTOM it gives 1 × 0.25
         * = 0.25.
         */
        fun normalizedArea(region: WmSubtitleRegion): Float =
            (region.bw * region.bh).coerceAtLeast(0f)

        fun fromIntent(data: Intent?): WmSubtitleRegion? {
            // The flag must be true, as putSubtitleRegion sets it for a non-null region; otherwise
            // null is returned even when coordinate extras exist.
            if (data == null || !data.getBooleanExtra(EXTRA_HAS_REGION, false)) return null
            // Each missing coordinate falls back to the matching DEFAULT_BOTTOM value.
            return WmSubtitleRegion(
                bx = data.getFloatExtra(EXTRA_BX, 0f),
                by = data.getFloatExtra(EXTRA_BY, 0.75f),
                bw = data.getFloatExtra(EXTRA_BW, 1f),
                bh = data.getFloatExtra(EXTRA_BH, 0.25f),
            )
        }
    }
}
