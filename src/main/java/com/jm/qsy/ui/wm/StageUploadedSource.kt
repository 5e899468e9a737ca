/*
 * Turns an upload response into a workspace item. On success it logs an event, stages the local
 * file as a preview, and opens region selection for that item. Otherwise it logs the failure and
 * shows a toast.
 */
package com.jm.qsy.ui.wm

import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmSourceUploadData
import com.jm.qsy.bean.wm.toWorkspaceItem
import com.jm.qsy.util.WmUploadPreviewTempStore

import java.io.File

/* 处理上传结果：成功时暂存本地预览并打开抠图区域选择，无结果时提示失败。 */
internal class StageUploadedSource(
private val activity: WmWorkspaceActivity,
private val file: File,
private val data: WmSourceUploadData?
) {
    operator fun invoke() {
        // A null response makes this null and takes the failure branch.
        val item = data?.toWorkspaceItem()
        if (item == null) {
            WmEventTracker.result("工作台", "单文件上传失败", "empty_response")
            ToastUtils.show(activity.getString(R.string.wm_upload_failed))
        } else {
            WmEventTracker.result("工作台", "单文件上传成功", "id=${item.id}")
            // The preview key falls back to the item id when sourceId is null.
            WmUploadPreviewTempStore.stage(
                activity.applicationContext,
                file.absolutePath,
                item.sourceId ?: item.id
            )
            activity.openGhostcutRegionAfterUpload(listOf(item))
        }
    }
}
