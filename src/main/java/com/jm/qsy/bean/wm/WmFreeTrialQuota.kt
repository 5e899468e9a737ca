package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/**
 * 免费额度
 */
data class WmFreeTrialQuota(
    @field:SerializedName("videoLogoErase") val videoLogoErase: WmFreeTrialFeatureQuota? = null,
    @field:SerializedName("videoSubtitleErase") val videoSubtitleErase: WmFreeTrialFeatureQuota? = null,
    @field:SerializedName("videoUnifiedErase") val videoUnifiedErase: WmFreeTrialFeatureQuota? = null,
    @field:SerializedName("imageWatermark") val imageWatermark: WmFreeTrialFeatureQuota? = null,
)
