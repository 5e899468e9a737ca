package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/** 图片列表结构 */
data class WmImageListPayload(
    @field:SerializedName("items") val items: List<WmImageRecordItem>? = null,
)
