/*
 * Holds Gson-deserialized integer consumption rates for six capability keys and resolves a rate by
 * key string. Callers pass one of the KEY_ constants to rateForKey, which reads the matching field
 * and never returns less than 1.
 */
package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/**
 * 服务端各能力项的**每处消耗分数**，按 key 取值。
 * [DEFAULT_PICK_ORDER] 为各 key 的默认顺序。
 */
data class WmProcessConsumeRates(
    @SerializedName("proShortVideo")
    val proShortVideo: Int? = null,
    @SerializedName("proFullErase")
    val proFullErase: Int? = null,
    @SerializedName("proRegionErase")
    val proRegionErase: Int? = null,
    @SerializedName("logo")
    val logo: Int? = null,
    @SerializedName("subtitle")
    val subtitle: Int? = null,
    @SerializedName("moving")
    val moving: Int? = null,
) {
    companion object {
        const val KEY_PRO_SHORT = "proShortVideo"
        const val KEY_PRO_FULL = "proFullErase"
        const val KEY_PRO_REGION = "proRegionErase"
        const val KEY_LOGO = "logo"
        const val KEY_SUBTITLE = "subtitle"
        const val KEY_MOVING = "moving"

        /**
         * Lists all six keys, in the same order as the constructor fields.
         */
        val DEFAULT_PICK_ORDER = listOf(
            KEY_PRO_SHORT,
            KEY_PRO_FULL,
            KEY_PRO_REGION,
            KEY_LOGO,
            KEY_SUBTITLE,
            KEY_MOVING,
        )
    }

    /** 至少返回 1；未配置或未知 key 时返回 1 */
    fun rateForKey(key: String): Int {
        // Any key outside the six constants falls to null, the same as an unset field.
        val v = when (key) {
            KEY_PRO_SHORT -> proShortVideo
            KEY_PRO_FULL -> proFullErase
            KEY_PRO_REGION -> proRegionErase
            KEY_LOGO -> logo
            KEY_SUBTITLE -> subtitle
            KEY_MOVING -> moving
            else -> null
        }
        // Worked values: null gives 1, 0 gives 1, -3 gives 1, and 5 gives 5.
        return ((v ?: 1).coerceAtLeast(1))
    }
}
