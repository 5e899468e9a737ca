package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/**
 * 时长套餐 DTO。
 */
data class WmPeriodPlanDto(
    val catalogId: Int = 0,
    val code: String? = null,
    val tier: String? = null,
    val paymentCycle: String? = null,
    val cycleLabelZh: String? = null,
    val discountTag: String? = null,
    val displayName: String? = null,
    val salePriceFen: Int? = null,
    val listPriceFen: Int? = null,
    val packageDurationMonths: Int? = null,
    /** 月度 Logo 资源量（分钟制）。 */
    @SerializedName("monthlyLogoMinutes") val monthlyLogoMinutes: Double? = null,
    /** 月度字幕资源量（分钟制）。 */
    @SerializedName("monthlySubtitleMinutes") val monthlySubtitleMinutes: Double? = null,
    /** 月度视频资源量（分钟制）。 */
    @SerializedName("monthlyVideoMinutes") val monthlyVideoMinutes: Double? = null,
    /** 月度图片资源量（条数）。 */
    @SerializedName("monthlyImageCount") val monthlyImageCount: Int? = null,
    val purchaseHint: String? = null,
    val ctaLabel: String? = null
)
