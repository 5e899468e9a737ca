package com.jm.qsy.bean.wm

import serialization.JsonKey

/** 图片列表结构 */
data class WmImageListPayload(
    @field:JsonKey("items") val items: List<WmImageRecordItem>? = null,
)
