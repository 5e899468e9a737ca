package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/**
 * 源文件上传响应
 */
data class WmSourceUploadData(
    @field:SerializedName("id")
    val id: Long? = null,
    @field:SerializedName("publicUrl")
    val publicUrl: String? = null,
    @field:SerializedName("displayName")
    val displayName: String? = null,
    @field:SerializedName("ossObjectKey")
    val ossObjectKey: String? = null,
    @field:SerializedName("sourceType")
    val sourceType: String? = null,
    @field:SerializedName("coverPublicUrl")
    val coverPublicUrl: String? = null,
    @field:SerializedName("durationSec")
    val durationSec: Int? = null,
    @field:SerializedName("batchNo")
    val batchNo: String? = null,
)
