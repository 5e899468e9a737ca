package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName as JsonKey

/** 上传策略 */
data class WmGhostcutVeUploadPolicy(
    @field:JsonKey("accessid") val accessId: String? = null,
    @field:JsonKey("dir") val dir: String? = null,
    @field:JsonKey("host") val host: String? = null,
    @field:JsonKey("policy") val policy: String? = null,
    @field:JsonKey("signature") val signature: String? = null,
    @field:JsonKey("callback") val callback: String? = null,
    @field:JsonKey("base64CallbackBody") val base64CallbackBody: String? = null,
    @field:JsonKey("urlPrefix") val urlPrefix: String? = null,
)
