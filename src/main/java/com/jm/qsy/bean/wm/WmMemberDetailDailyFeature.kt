/*
 * Holds one daily-limited member feature as parsed by Gson, which accepts either camelCase or
 * snake_case keys, and works out how many uses remain today.
 */
package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

data class WmMemberDetailDailyFeature(
    @SerializedName("dailyLimit", alternate = ["daily_limit"]) val dailyLimit: Int? = null,
    @SerializedName("usedToday", alternate = ["used_today"]) val usedToday: Int? = null,
    @SerializedName("remainingToday", alternate = ["remaining_today"]) val remainingToday: Int? = null,
    @SerializedName("maxDurationSecPerUse", alternate = ["max_duration_sec_per_use"])
    val maxDurationSecPerUse: Int? = null,
    @SerializedName("blockedMessage", alternate = ["blocked_message"]) val blockedMessage: String? = null,
    @SerializedName("durationExceededMessage", alternate = ["duration_exceeded_message"])
    val durationExceededMessage: String? = null,
) {
    fun effectiveRemaining(): Int {
        // A remainder sent by the server wins, and negatives are clamped to 0.
        remainingToday?.let { return it.coerceAtLeast(0) }
        dailyLimit?.let { limit ->
            val used = usedToday ?: 0
            // For example, limit 5 and used 7 gives 0, not -2; a missing usedToday counts as 0.
            return (limit - used).coerceAtLeast(0)
        }
        // With neither field present, the feature reads as used up.
        return 0
    }
}
