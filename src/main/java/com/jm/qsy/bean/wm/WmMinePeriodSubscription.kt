package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable with a null default, so a missing JSON key yields null rather than zero.
 */
data class WmMinePeriodSubscription(
    @JsonKey("tier")
    val tier: String? = null,
    @JsonKey("displayName")
    val displayName: String? = null,
    @JsonKey("expireAt")
    val expireAt: String? = null,
    @JsonKey("monthlyLogoMinutes")
    val monthlyLogoMinutes: Double? = null,
    @JsonKey("monthlySubtitleMinutes")
    val monthlySubtitleMinutes: Double? = null,
    @JsonKey("monthlyVideoMinutes")
    val monthlyVideoMinutes: Double? = null,
    @JsonKey("monthlyImageCount")
    val monthlyImageCount: Int? = null
)
