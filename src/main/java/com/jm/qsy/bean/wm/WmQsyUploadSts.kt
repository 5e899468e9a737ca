package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName as Oooo000

/** 上传用的 STS 临时凭证 */
data class WmQsyUploadSts(
    @Oooo000("accessKeyId")
    val accessKeyId: String? = null,
    @Oooo000("accessKeySecret")
    val accessKeySecret: String? = null,
    @Oooo000("securityToken")
    val securityToken: String? = null,
    @Oooo000("expiration")
    val expiration: String? = null,
)
