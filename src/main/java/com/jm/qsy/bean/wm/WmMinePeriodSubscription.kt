/*
 * Holds one subscription record deserialized by Gson from the JSON keys named in each annotation;
 * every field is nullable and defaults to null, so absent keys stay null.
 */
package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/**
 * Minute quotas are Doubles, the image quota an Int, and expireAt is kept as an unparsed string.
 */
data class WmMinePeriodSubscription(
    @SerializedName("tier")
    val tier: String? = null,
    @SerializedName("displayName")
    val displayName: String? = null,
    @SerializedName("expireAt")
    val expireAt: String? = null,
    @SerializedName("monthlyLogoMinutes")
    val monthlyLogoMinutes: Double? = null,
    @SerializedName("monthlySubtitleMinutes")
    val monthlySubtitleMinutes: Double? = null,
    @SerializedName("monthlyVideoMinutes")
    val monthlyVideoMinutes: Double? = null,
    @SerializedName("monthlyImageCount")
    val monthlyImageCount: Int? = null
)
