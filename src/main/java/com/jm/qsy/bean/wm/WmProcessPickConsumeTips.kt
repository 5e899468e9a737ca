/*
 * Holds per-key tip strings that Gson reads under the same JSON names as WmProcessConsumeRates,
 * and looks them up with that class's KEY_ constants. tipForKey and hasAnyTip both treat
 * whitespace-only text as absent, and mergeWith builds a new instance that lays another set of
 * tips over this one.
 */
package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/**
 * 各能力项的消耗提示文案，与 [WmProcessConsumeRates] 同结构。
 */
data class WmProcessPickConsumeTips(
    @SerializedName("proShortVideo")
    val proShortVideo: String? = null,
    @SerializedName("proFullErase")
    val proFullErase: String? = null,
    @SerializedName("proRegionErase")
    val proRegionErase: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("moving")
    val moving: String? = null,
) {
    /**
     * 按与 [WmProcessConsumeRates.DEFAULT_PICK_ORDER] 相同的 key 取提示文案（去除首尾空白）；
     * 空串视为无文案。
     */
    fun tipForKey(key: String): String? {
        // A key outside those six constants yields null.
        val raw = when (key) {
            WmProcessConsumeRates.KEY_PRO_SHORT -> proShortVideo
            WmProcessConsumeRates.KEY_PRO_FULL -> proFullErase
            WmProcessConsumeRates.KEY_PRO_REGION -> proRegionErase
            WmProcessConsumeRates.KEY_LOGO -> logo
            WmProcessConsumeRates.KEY_SUBTITLE -> subtitle
            WmProcessConsumeRates.KEY_MOVING -> moving
            else -> null
        }
        // For example "  abc " becomes "abc", while "   " becomes null.
        return raw?.trim()?.takeIf { it.isNotEmpty() }
    }

    fun hasAnyTip(): Boolean = listOf(
        proShortVideo, proFullErase, proRegionErase, logo, subtitle, moving,
    ).any { !it.isNullOrBlank() }

    /**
     * 合并两份文案：[other] 中去除首尾空白后非空的字段优先，否则保留本对象的字段。
     */
    fun mergeWith(other: WmProcessPickConsumeTips?): WmProcessPickConsumeTips {
        // A null argument returns this same instance rather than a copy.
        if (other == null) return this
        // Values taken from other are stored trimmed, but fallbacks keep this object's text
        // unchanged; for example other.logo " x " over "y" gives "x", and other.logo "  " keeps
        // "y".
        return WmProcessPickConsumeTips(
            proShortVideo = other.proShortVideo?.trim()?.takeIf { it.isNotEmpty() } ?: this.proShortVideo,
            proFullErase = other.proFullErase?.trim()?.takeIf { it.isNotEmpty() } ?: this.proFullErase,
            proRegionErase = other.proRegionErase?.trim()?.takeIf { it.isNotEmpty() } ?: this.proRegionErase,
            logo = other.logo?.trim()?.takeIf { it.isNotEmpty() } ?: this.logo,
            subtitle = other.subtitle?.trim()?.takeIf { it.isNotEmpty() } ?: this.subtitle,
            moving = other.moving?.trim()?.takeIf { it.isNotEmpty() } ?: this.moving,
        )
    }
}
