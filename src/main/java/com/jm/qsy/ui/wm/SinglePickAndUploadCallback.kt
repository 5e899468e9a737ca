/*
 * Handles a single-video pick: a blank path shows a toast and stops, and otherwise the pick is
 * logged with the activity's process type and the file is uploaded in the activity's lifecycle
 * scope.
 */
package com.jm.qsy.ui.wm

import androidx.lifecycle.lifecycleScope

import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmEventTracker
import com.luck.picture.lib.entity.LocalMedia

import java.io.File

import kotlinx.coroutines.launch

/** 选择单个视频后上传并替换原素材。 */
internal class SinglePickAndUploadCallback(
    private val activity: WmWorkspaceActivity,
) : (LocalMedia) -> Unit {
    override fun invoke(media: LocalMedia) {
        // A null path becomes empty, so it also takes the toast branch.
        val path = media.realPath?.trim().orEmpty()
        if (path.isEmpty()) {
            ToastUtils.show(activity.getString(R.string.wm_upload_video_path_invalid))
            return
        }
        WmEventTracker.upload(
            "工作台",
            "单文件-已选",
            WmEventTracker.processTypeMode(activity.wmProcessType),
        )
        activity.lifecycleScope.launch {
            activity.uploadSingleFileReplace(File(path))
        }
    }
}
