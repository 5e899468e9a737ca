package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/**
 * 会员详情：资格、到期时间与每日水印额度。
 */
data class WmMemberDetailPayload(
    @SerializedName(value = "eligible", alternate = ["eligible_flag"])
    val eligible: Boolean? = null,
    @SerializedName(value = "expireTime", alternate = ["expire_time"])
    val expireTime: String? = null,
    @SerializedName(value = "dailyQuota", alternate = ["daily_quota"])
    val dailyQuota: WmMemberDetailDailyQuota? = null,
)
