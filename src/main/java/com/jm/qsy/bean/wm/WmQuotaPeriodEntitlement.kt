/*
 * Holds one entry of the quota response's periodEntitlements list, read by Gson with every field
 * nullable.
 */
package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/**
 * The periodMonthly keys repeat the names used on WmQuotaPayload but are read separately for each
 * entry. The Remaining fields give this entry's leftover quota, and missing keys stay null.
 */
data class WmQuotaPeriodEntitlement(
    @SerializedName("tier") val tier: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("remainingDurationMs") val remainingDurationMs: Long? = null,
    @SerializedName("catalogId") val catalogId: Int? = null,
    @SerializedName("expireAt") val expireAt: String? = null,
    @SerializedName("periodMonthlyLogoMinutes") val periodMonthlyLogoMinutes: Double? = null,
    @SerializedName("periodMonthlySubtitleMinutes") val periodMonthlySubtitleMinutes: Double? = null,
    @SerializedName("periodMonthlyVideoMinutes") val periodMonthlyVideoMinutes: Double? = null,
    @SerializedName("periodMonthlyImageCount") val periodMonthlyImageCount: Int? = null,
    @SerializedName("videoMinutesRemaining") val videoMinutesRemaining: Double? = null,
    @SerializedName("logoMinutesRemaining") val logoMinutesRemaining: Double? = null,
    @SerializedName("subtitleMinutesRemaining") val subtitleMinutesRemaining: Double? = null,
    @SerializedName("imageCountRemaining") val imageCountRemaining: Int? = null,
)
