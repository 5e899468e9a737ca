package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName as Oooo000

/**
 * 上传策略数据。
 */
data class WmQsyUploadPolicy(
    @Oooo000("bucket")
    val bucket: String? = null,
    @Oooo000("region")
    val region: String? = null,
    @Oooo000("endpoint")
    val endpoint: String? = null,
    @Oooo000("objectKey")
    val objectKey: String? = null,
    @Oooo000("uploadPrefix")
    val uploadPrefix: String? = null,
    @Oooo000("publicUrlInternal")
    val publicUrlInternal: String? = null,
    @Oooo000("publicUrlExternal")
    val publicUrlExternal: String? = null,
    /** 视频最大时长（秒）。 */
    @Oooo000("maxVideoDurationSec")
    val maxVideoDurationSec: Int? = null,
    /** 超出最大时长时的提示文案。 */
    @Oooo000("maxVideoDurationExceededMessage")
    val maxVideoDurationExceededMessage: String? = null,
    /** 单文件大小上限（字节）。 */
    @Oooo000("maxFileSizeBytes")
    val maxFileSizeBytes: Long? = null,
    @Oooo000("sts")
    val sts: WmQsyUploadSts? = null,
)
