/*
 * Reports the outcome of a batch upload as all failed, partly successful or fully successful, and
 * opens the region step with the successful items whenever there are any.
 */
package com.jm.qsy.ui.wm

import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmWorkspaceItem

/** 批量上传结果上报与提示。 */
internal fun WmWorkspaceActivity.reportBatchUploadResult(
    results: ArrayList<WmWorkspaceItem>,
    paths: List<String>,
    failCount: Int,
) {
    when {
        // This check comes first, so having no results counts as total failure even when failCount
        // is 0; the total is paths.size.
        results.isEmpty() -> {
            WmEventTracker.result(
                "工作台", "批量上传全部失败", "total=${paths.size}",
            )
            ToastUtils.show(getString(R.string.wm_upload_all_failed))
        }
        failCount > 0 -> {
            WmEventTracker.result(
                "工作台", "批量上传部分成功", "ok=${results.size}|fail=${failCount}",
            )
            ToastUtils.show(
                getString(R.string.wm_upload_batch_done_partial, results.size, failCount),
            )
            openGhostcutRegionAfterUpload(results)
        }
        else -> {
            WmEventTracker.result(
                "工作台", "批量上传全部成功", "count=${results.size}",
            )
            openGhostcutRegionAfterUpload(results)
        }
    }
}
