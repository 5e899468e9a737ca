package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName as JsonField

/** 水印源列表 JSON 顶层 */
data class WmSourceListPayload(
    @field:JsonField("items") val items: List<WmWorkspaceItem>? = null,
)
