package com.jm.qsy.bean

import com.google.gson.annotations.SerializedName

/**
 * `member_detail` 摘要；JSON 键名也可为 `eligible_flag`、`expire_time`。
 */
data class MineMemberDetailSummary(
    @SerializedName(value = "eligible", alternate = ["eligible_flag"]) val eligible: Boolean? = null,
    @SerializedName(value = "expireTime", alternate = ["expire_time"]) val expireTime: String? = null,
)
