package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName as Oooo000

/**
 * Every field defaults to null, so readers must treat each as possibly absent. Remaining duration
 * is in milliseconds while period and remaining video amounts are fractional minutes; image
 * amounts are whole counts.
 */
data class WmQuotaPeriodEntitlement(
    @Oooo000("tier") val tier: String? = null,
    @Oooo000("status") val status: String? = null,
    @Oooo000("remainingDurationMs") val remainingDurationMs: Long? = null,
    @Oooo000("catalogId") val catalogId: Int? = null,
    @Oooo000("expireAt") val expireAt: String? = null,
    @Oooo000("periodMonthlyLogoMinutes") val periodMonthlyLogoMinutes: Double? = null,
    @Oooo000("periodMonthlySubtitleMinutes") val periodMonthlySubtitleMinutes: Double? = null,
    @Oooo000("periodMonthlyVideoMinutes") val periodMonthlyVideoMinutes: Double? = null,
    @Oooo000("periodMonthlyImageCount") val periodMonthlyImageCount: Int? = null,
    @Oooo000("videoMinutesRemaining") val videoMinutesRemaining: Double? = null,
    @Oooo000("logoMinutesRemaining") val logoMinutesRemaining: Double? = null,
    @Oooo000("subtitleMinutesRemaining") val subtitleMinutesRemaining: Double? = null,
    @Oooo000("imageCountRemaining") val imageCountRemaining: Int? = null,
)
