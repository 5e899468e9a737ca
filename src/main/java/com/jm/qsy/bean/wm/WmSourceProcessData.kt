package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/**
 * 去水印开始处理响应
 */
data class WmSourceProcessData(
    @field:SerializedName("processedVideoUrl")
    val processedVideoUrl: String? = null,
    @field:SerializedName("sourceId")
    val sourceId: Long? = null,
    @field:SerializedName("processType")
    val processType: String? = null,
)
