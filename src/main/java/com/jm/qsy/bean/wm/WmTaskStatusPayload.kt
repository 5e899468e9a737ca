package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/**
 * 任务状态轮询返回的业务体。
 * 字段缺省时均为 null。
 */
data class WmTaskStatusPayload(
    @SerializedName("taskNo") val taskNo: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("processType") val processType: String? = null,
    @SerializedName("inputOssUrl") val inputOssUrl: String? = null,
    @SerializedName("resultUrl") val resultUrl: String? = null,
    @SerializedName("canDownload") val canDownload: Boolean? = null,
    @SerializedName("failCode") val failCode: String? = null,
    @SerializedName("failMessage") val failMessage: String? = null,
    @SerializedName("durationSec") val durationSec: Int? = null,
    @SerializedName("wmImageRecordId") val wmImageRecordId: Long? = null,
    @SerializedName("freeTrialManualRemaining") val freeTrialManualRemaining: Int? = null,
    @SerializedName("processBilling") val processBilling: String? = null,
)
