package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/** 会员详情各能力的日限额配置。 */
data class WmMemberDetailDailyQuota(
    @SerializedName("videoLogoErase") val videoLogoErase: WmMemberDetailDailyFeature? = null,
    @SerializedName("videoSubtitleErase") val videoSubtitleErase: WmMemberDetailDailyFeature? = null,
    @SerializedName("videoUnifiedErase") val videoUnifiedErase: WmMemberDetailDailyFeature? = null,
    @SerializedName("imageWatermark") val imageWatermark: WmMemberDetailDailyFeature? = null,
)
