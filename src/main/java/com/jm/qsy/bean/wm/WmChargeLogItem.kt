/*
 * Holds one charge log entry as read by Gson; every field is nullable and defaults to null, so
 * missing JSON keys stay null.
 */
package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

data class WmChargeLogItem(
    @field:SerializedName("id") val id: Long? = null,
    @field:SerializedName("scene") val scene: String? = null,
    @field:SerializedName("changeTypeLabel") val changeTypeLabel: String? = null,
    @field:SerializedName("amountLabel") val amountLabel: String? = null,
    @field:SerializedName("createdAt") val createdAt: String? = null,
    @field:SerializedName("remark") val remark: String? = null,
)
