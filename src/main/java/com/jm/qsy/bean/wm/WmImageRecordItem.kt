package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/**
 * 图片去水印记录项。
 */
data class WmImageRecordItem(
    @SerializedName("id") val id: Long,
    @SerializedName("removeMode") val removeMode: String? = null,
    @SerializedName("processBilling") val processBilling: String? = null,
    @SerializedName("resultUrl") val resultUrl: String? = null,
    @SerializedName("createdAt") val createdAt: Long? = null,
)
