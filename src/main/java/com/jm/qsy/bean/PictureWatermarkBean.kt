/*
 * Parcelable record of one task's timestamps, progress, state and id, with nullable extras.
 */
package com.jm.qsy.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PictureWatermarkBean(
    var completed_at: Long,
    var created_at: Long,
    var processed_at: Long,
    var progress: Int,
    var return_type: Int,
    var state: Int,
    var image:String? = null,
    var state_detail: String?,
    var task_id: String,
    var file: String?,
    var originalPath: String?,
    var wmImageRecordId: Long? = null,
    var freeTrialManualRemaining: Int? = null,
    var processBilling: String? = null,
    var autoRepairEngine: String? = null,
    var removeMode: String? = null
) : Parcelable
