package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/** 上传策略 */
data class WmGhostcutVeUploadPolicy(
    @field:SerializedName("accessid") val accessId: String? = null,
    @field:SerializedName("dir") val dir: String? = null,
    @field:SerializedName("host") val host: String? = null,
    @field:SerializedName("policy") val policy: String? = null,
    @field:SerializedName("signature") val signature: String? = null,
    @field:SerializedName("callback") val callback: String? = null,
    @field:SerializedName("base64CallbackBody") val base64CallbackBody: String? = null,
    @field:SerializedName("urlPrefix") val urlPrefix: String? = null,
)
