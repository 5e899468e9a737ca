package com.jm.qsy.bean.wm

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 工作台素材条目：/wm/source/list 的 items 元素，或由上传、链接登记结果 [WmSourceUploadData.toWorkspaceItem] 构造。
 * 处理结果与任务状态字段由服务端列表带回，本地处理后以 copy 更新。
 */
@Parcelize
data class WmWorkspaceItem(
    val id: Long,
    val publicUrl: String,
    val displayName: String? = null,
    val sourceType: String? = null,
    val sourceId: Long? = null,
    val coverPublicUrl: String? = null,
    val durationSec: Int? = null,
    val batchNo: String? = null,
    val processedVideoUrl: String? = null,
    val processType: String? = null,
    val proMode: String? = null,
    val eraseEngine: String? = null,
    val processBilling: String? = null,
    val taskStatus: String? = null,
    val taskNo: String? = null,
    val billingMinutesCharged: Double? = null,
    val consumeRate: Int? = null,
    val apiModel: String? = null,
    val reerasable: Boolean? = null,
    val recordDisplayStatus: String? = null,
    val createdAt: Long? = null,
    val updatedAt: Long? = null,
) : Parcelable
