package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * 图片去水印记录项。
 */
data class WmImageRecordItem(
    @JsonKey("id") val id: Long,
    @JsonKey("removeMode") val removeMode: String? = null,
    @JsonKey("processBilling") val processBilling: String? = null,
    @JsonKey("resultUrl") val resultUrl: String? = null,
    @JsonKey("createdAt") val createdAt: Long? = null,
)
