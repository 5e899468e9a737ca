package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/**
 * 上传策略数据。
 */
data class WmQsyUploadPolicy(
    @SerializedName("bucket")
    val bucket: String? = null,
    @SerializedName("region")
    val region: String? = null,
    @SerializedName("endpoint")
    val endpoint: String? = null,
    @SerializedName("objectKey")
    val objectKey: String? = null,
    @SerializedName("uploadPrefix")
    val uploadPrefix: String? = null,
    @SerializedName("publicUrlInternal")
    val publicUrlInternal: String? = null,
    @SerializedName("publicUrlExternal")
    val publicUrlExternal: String? = null,
    /** 视频最大时长（秒）。 */
    @SerializedName("maxVideoDurationSec")
    val maxVideoDurationSec: Int? = null,
    /** 超出最大时长时的提示文案。 */
    @SerializedName("maxVideoDurationExceededMessage")
    val maxVideoDurationExceededMessage: String? = null,
    /** 单文件大小上限（字节）。 */
    @SerializedName("maxFileSizeBytes")
    val maxFileSizeBytes: Long? = null,
    @SerializedName("sts")
    val sts: WmQsyUploadSts? = null,
)
