package com.jm.qsy.bean

import com.google.gson.annotations.SerializedName as Oooo000

/**
 * `member_detail` 摘要；JSON 键名也可为 `eligible_flag`、`expire_time`。
 */
data class MineMemberDetailSummary(
    @Oooo000(value = "eligible", alternate = ["eligible_flag"]) val eligible: Boolean? = null,
    @Oooo000(value = "expireTime", alternate = ["expire_time"]) val expireTime: String? = null,
)
