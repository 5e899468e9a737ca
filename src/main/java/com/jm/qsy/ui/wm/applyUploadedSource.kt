/*
 * Turns an upload response into a workspace item. If there is no response or no item, it logs and
 * shows a failure toast; otherwise it logs the new id and inserts the item.
 */
package com.jm.qsy.ui.wm

import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmSourceUploadData
import com.jm.qsy.bean.wm.toWorkspaceItem

/** 应用上传结果并插入工作台列表。 */
internal fun WmWorkspaceActivity.applyUploadedSource(data: WmSourceUploadData?) {
    val item = data?.toWorkspaceItem()
    // This branch covers both a null response and a conversion that yields no item.
    if (item == null) {
        WmEventTracker.result(
            "工作台", "单文件上传失败", "empty_response",
        )
        ToastUtils.show(getString(R.string.wm_upload_failed))
        return
    }
    WmEventTracker.result(
        "工作台", "单文件上传成功", "id=${item.id}",
    )
    applyNewItems(listOf(item))
}
