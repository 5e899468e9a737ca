package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/**
 * 去水印免费体验的功能额度。
 */
data class WmFreeTrialFeatureQuota(
    @field:SerializedName("maxSuccessCount") val maxSuccessCount: Int? = null,
    @field:SerializedName("maxDurationSecPerUse") val maxDurationSecPerUse: Int? = null,
    @field:SerializedName("successUsed") val successUsed: Int? = null,
    @field:SerializedName("successRemaining") val successRemaining: Int? = null,
    @field:SerializedName("successCountExceededMessage") val successCountExceededMessage: String? = null,
    @field:SerializedName("durationExceededMessage") val durationExceededMessage: String? = null,
)
