/*
 * Wraps a charge log list response; items is null when absent.
 */
package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

data class WmChargeLogListPayload(
    @field:SerializedName("items") val items: List<WmChargeLogItem>? = null,
)
