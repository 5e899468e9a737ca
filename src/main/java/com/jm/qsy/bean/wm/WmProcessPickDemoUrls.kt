/*
 * Holds an optional demo URL for each of the six processing tiers. Each OrNull accessor trims its
 * stored value and returns null when the value is null or only whitespace.
 */
package com.jm.qsy.bean.wm

/** 各处理档位的示例 URL。 */
data class WmProcessPickDemoUrls(
    val proShortVideo: String? = null,
    val proFullErase: String? = null,
    val proRegionErase: String? = null,
    val logo: String? = null,
    val subtitle: String? = null,
    val moving: String? = null,
) {
    /**
     * Example: "  " gives null, and " a " gives "a".
     */
    fun proShortVideoOrNull(): String? = proShortVideo?.trim()?.takeIf { it.isNotEmpty() }
    fun proFullEraseOrNull(): String? = proFullErase?.trim()?.takeIf { it.isNotEmpty() }
    fun proRegionEraseOrNull(): String? = proRegionErase?.trim()?.takeIf { it.isNotEmpty() }
    fun logoOrNull(): String? = logo?.trim()?.takeIf { it.isNotEmpty() }
    fun subtitleOrNull(): String? = subtitle?.trim()?.takeIf { it.isNotEmpty() }
    fun movingOrNull(): String? = moving?.trim()?.takeIf { it.isNotEmpty() }
}
