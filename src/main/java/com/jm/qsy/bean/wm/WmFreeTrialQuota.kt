package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * 免费额度
 */
data class WmFreeTrialQuota(
    @field:JsonKey("videoLogoErase") val videoLogoErase: WmFreeTrialFeatureQuota? = null,
    @field:JsonKey("videoSubtitleErase") val videoSubtitleErase: WmFreeTrialFeatureQuota? = null,
    @field:JsonKey("videoUnifiedErase") val videoUnifiedErase: WmFreeTrialFeatureQuota? = null,
    @field:JsonKey("imageWatermark") val imageWatermark: WmFreeTrialFeatureQuota? = null,
)
