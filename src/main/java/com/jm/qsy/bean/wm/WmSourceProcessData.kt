package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName as FieldName

/**
 * 去水印开始处理响应
 */
data class WmSourceProcessData(
    @field:FieldName("processedVideoUrl")
    val processedVideoUrl: String? = null,
    @field:FieldName("sourceId")
    val sourceId: Long? = null,
    @field:FieldName("processType")
    val processType: String? = null,
)
