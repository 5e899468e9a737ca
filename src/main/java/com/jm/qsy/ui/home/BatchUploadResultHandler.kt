/*
 * Turns a home-page multi-video pick into a batch upload: an empty cleaned list shows a toast,
 * otherwise an upload event is tracked and the fragment uploads the list and navigates.
 */
package com.jm.qsy.ui.home

import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.ui.wm.WmRegionConfirmLauncher
import com.luck.picture.lib.entity.LocalMedia

/**
 * Collects the non-blank paths of the videos picked from the home batch-upload entry and starts the upload.
 */
internal class BatchUploadResultHandler(
    private val fragment: HomeWatermarkV2Fragment,
) : (ArrayList<LocalMedia>) -> Unit {
    override fun invoke(list: ArrayList<LocalMedia>) {
        // Null, empty or whitespace-only OooO0Oo values are dropped, so three picks with one blank
        // give two paths.
        val paths = list.mapNotNull { m ->
            m.OooO0Oo?.trim()?.takeIf { it.isNotEmpty() }
        }
        if (paths.isEmpty()) {
            ToastUtils.show(fragment.getString(R.string.wm_upload_video_path_invalid))
        } else {
            WmEventTracker.upload(
                "首页",
                "批量上传-已选文件",
                WmEventTracker.processTypeMode(WmRegionConfirmLauncher.ghostcutUploadProcessTypeHint(), "count=${paths.size}"),
            )
            fragment.uploadBatchThenNavigate(paths)
        }
    }
}
