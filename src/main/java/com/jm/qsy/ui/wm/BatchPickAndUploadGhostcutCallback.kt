/*
 * Handles a multi-video pick: keeps the non-blank trimmed paths, shows a toast and stops if none
 * remain, and otherwise logs the count and launches a batch upload in the activity's lifecycle
 * scope.
 */
package com.jm.qsy.ui.wm

import androidx.lifecycle.lifecycleScope

import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmEventTracker
import com.luck.picture.lib.entity.LocalMedia

import kotlinx.coroutines.launch

/** 批量选择视频后，按当前面板的处理类型批量上传。 */
internal class BatchPickAndUploadGhostcutCallback(
    private val activity: WmWorkspaceActivity,
) : (ArrayList<LocalMedia>) -> Unit {
    override fun invoke(list: ArrayList<LocalMedia>) {
        // Three picks where one path is blank give two paths.
        val paths = list.mapNotNull { it.realPath?.trim()?.takeIf { p -> p.isNotEmpty() } }
        if (paths.isEmpty()) {
            ToastUtils.show(activity.getString(R.string.wm_upload_video_path_invalid))
            return
        }
        // Read once so the tracked event and the upload use the same type.
        val processType = activity.effectivePanelUploadProcessType()
        WmEventTracker.upload(
            "工作台",
            "批量-已选",
            WmEventTracker.processTypeMode(processType, "count=${paths.size}"),
        )
        activity.lifecycleScope.launch {
            activity.uploadBatchFilesReplaceGhostcut(paths, processType)
        }
    }
}
