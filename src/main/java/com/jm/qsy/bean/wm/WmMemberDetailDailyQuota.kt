package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName as FieldName

/** 会员详情各能力的日限额配置。 */
data class WmMemberDetailDailyQuota(
    @FieldName("videoLogoErase") val videoLogoErase: WmMemberDetailDailyFeature? = null,
    @FieldName("videoSubtitleErase") val videoSubtitleErase: WmMemberDetailDailyFeature? = null,
    @FieldName("videoUnifiedErase") val videoUnifiedErase: WmMemberDetailDailyFeature? = null,
    @FieldName("imageWatermark") val imageWatermark: WmMemberDetailDailyFeature? = null,
)
