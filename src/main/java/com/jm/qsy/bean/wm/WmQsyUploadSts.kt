package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/** 上传用的 STS 临时凭证 */
data class WmQsyUploadSts(
    @SerializedName("accessKeyId")
    val accessKeyId: String? = null,
    @SerializedName("accessKeySecret")
    val accessKeySecret: String? = null,
    @SerializedName("securityToken")
    val securityToken: String? = null,
    @SerializedName("expiration")
    val expiration: String? = null,
)
