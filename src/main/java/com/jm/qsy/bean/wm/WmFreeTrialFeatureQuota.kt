package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName as Oooo000

/**
 * 去水印免费体验的功能额度。
 */
data class WmFreeTrialFeatureQuota(
    @field:Oooo000("maxSuccessCount") val maxSuccessCount: Int? = null,
    @field:Oooo000("maxDurationSecPerUse") val maxDurationSecPerUse: Int? = null,
    @field:Oooo000("successUsed") val successUsed: Int? = null,
    @field:Oooo000("successRemaining") val successRemaining: Int? = null,
    @field:Oooo000("successCountExceededMessage") val successCountExceededMessage: String? = null,
    @field:Oooo000("durationExceededMessage") val durationExceededMessage: String? = null,
)
