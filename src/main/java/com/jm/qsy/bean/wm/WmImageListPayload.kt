package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName as JsonKey

/** 图片列表结构 */
data class WmImageListPayload(
    @field:JsonKey("items") val items: List<WmImageRecordItem>? = null,
)
