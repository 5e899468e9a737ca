/*
 * Reports the outcome of a finished batch upload by logging one tracker event and, unless every
 * file succeeded, showing a toast; any successful items are then handed to the activity.
 */
package com.jm.qsy.ui.wm

import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmWorkspaceItem

internal class UploadBatchResultHandler(
    private val results: ArrayList<WmWorkspaceItem>,
    private val paths: List<String>,
    private val activity: WmWorkspaceActivity,
    private val failCount: Int
) {
    operator fun invoke() {
        when {
            // No file succeeded, so there is nothing to hand to the activity.
            results.isEmpty() -> {
                WmEventTracker.result("工作台", "批量上传全部失败", "total=${paths.size}")
                ToastUtils.show(activity.getString(R.string.wm_upload_all_failed))
            }
            // Checked only after emptiness, so 3 successes and 2 failures land here and show both
            // counts.
            failCount > 0 -> {
                WmEventTracker.result("工作台", "批量上传部分成功", "ok=${results.size}|fail=${failCount}")
                ToastUtils.show(activity.getString(R.string.wm_upload_batch_done_partial, results.size, failCount))
                activity.applyNewItems(results)
            }
            else -> {
                WmEventTracker.result("工作台", "批量上传全部成功", "count=${results.size}")
                activity.applyNewItems(results)
            }
        }
    }
}
