package com.jm.qsy.ui.home

import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmEventTracker
import com.luck.picture.lib.entity.LocalMedia

/**
 * Collects the non-blank paths of the videos picked after a watermark process type was chosen and starts the upload.
 */
internal class BatchVideoPickedHandler(
    private val fragment: HomeWatermarkV2Fragment,
    private val picked: String,
) : (ArrayList<LocalMedia>) -> Unit {
    override fun invoke(list: ArrayList<LocalMedia>) {
        // Entries that are null or blank after trimming are skipped; the rest keep the picker's
        // order.
        val paths = list.mapNotNull { m ->
            m.OooO0Oo?.trim()?.takeIf { it.isNotEmpty() }
        }
        if (paths.isEmpty()) {
            ToastUtils.show(fragment.getString(R.string.wm_upload_video_path_invalid))
        } else {
            // Tracks the chosen type together with the count of kept paths.
            WmEventTracker.upload("首页", "批量上传-已选文件", WmEventTracker.processTypeMode(picked, "count=${paths.size}"))
            fragment.uploadBatchThenNavigate(paths)
        }
    }
}
