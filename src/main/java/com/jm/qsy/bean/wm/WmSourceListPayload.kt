package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/** 水印源列表 JSON 顶层 */
data class WmSourceListPayload(
    @field:SerializedName("items") val items: List<WmWorkspaceItem>? = null,
)
