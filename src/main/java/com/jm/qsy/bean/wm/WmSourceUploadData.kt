package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName as FieldName

/**
 * 源文件上传响应
 */
data class WmSourceUploadData(
    @field:FieldName("id")
    val id: Long? = null,
    @field:FieldName("publicUrl")
    val publicUrl: String? = null,
    @field:FieldName("displayName")
    val displayName: String? = null,
    @field:FieldName("ossObjectKey")
    val ossObjectKey: String? = null,
    @field:FieldName("sourceType")
    val sourceType: String? = null,
    @field:FieldName("coverPublicUrl")
    val coverPublicUrl: String? = null,
    @field:FieldName("durationSec")
    val durationSec: Int? = null,
    @field:FieldName("batchNo")
    val batchNo: String? = null,
)
