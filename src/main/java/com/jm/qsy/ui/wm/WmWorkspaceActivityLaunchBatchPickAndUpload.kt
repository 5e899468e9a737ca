/*
 * Takes the media chosen in the picker for a batch upload and keeps each trimmed, non-empty real
 * path. It logs the count with the current process type, then replaces the workspace batch with
 * those files in the activity's lifecycle scope.
 */
package com.jm.qsy.ui.wm

import androidx.lifecycle.lifecycleScope
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmEventTracker
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.launch

internal class WmWorkspaceActivityLaunchBatchPickAndUpload(
    private val activity: WmWorkspaceActivity,
) : (java.util.ArrayList<LocalMedia>) -> Unit {
    override fun invoke(result: java.util.ArrayList<LocalMedia>) {
        val paths = ArrayList<String>()
        for (media in result) {
            // Media with a null or blank realPath is skipped, so one bad entry does not fail the
            // whole pick.
            val p = media.realPath?.trim()?.takeIf { it.isNotEmpty() } ?: continue
            paths.add(p)
        }
        // When every entry was skipped, a toast is shown and nothing is uploaded.
        if (paths.isEmpty()) {
            ToastUtils.show(activity.getString(R.string.wm_upload_video_path_invalid))
            return
        }
        WmEventTracker.upload(
            "工作台",
            "批量-已选",
            WmEventTracker.processTypeMode(activity.wmProcessType, "count=${paths.size}"),
        )
        activity.lifecycleScope.launch {
            activity.uploadBatchFilesReplace(paths)
        }
    }
}
