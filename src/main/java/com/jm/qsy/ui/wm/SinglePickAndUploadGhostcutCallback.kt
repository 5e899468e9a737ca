/*
 * Handles a single-video pick like the plain single-upload callback but uses the panel's effective
 * process type: a blank path shows a toast and stops, and otherwise the pick is logged and the
 * file is uploaded in the lifecycle scope.
 */
package com.jm.qsy.ui.wm

import androidx.lifecycle.lifecycleScope

import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmEventTracker
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

import kotlinx.coroutines.launch

/** 选择单个视频后，按当前面板的处理类型上传。 */
internal class SinglePickAndUploadGhostcutCallback(
    private val activity: WmWorkspaceActivity,
) : (LocalMedia) -> Unit {
    override fun invoke(media: LocalMedia) {
        val path = media.realPath?.trim().orEmpty()
        if (path.isEmpty()) {
            ToastUtils.show(activity.getString(R.string.wm_upload_video_path_invalid))
            return
        }
        // Read once so the tracked event and the upload share one type.
        val processType = activity.effectivePanelUploadProcessType()
        WmEventTracker.upload(
            "工作台",
            "单文件-已选",
            WmEventTracker.processTypeMode(processType),
        )
        activity.lifecycleScope.launch {
            activity.uploadSingleFileReplaceGhostcut(File(path), processType)
        }
    }
}
