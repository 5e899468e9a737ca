package com.jm.qsy.ui.home

import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmEventTracker
import com.luck.picture.lib.entity.LocalMedia

/**
 * Handles the single video picked after a watermark process type was chosen and starts the upload.
 */
internal class SingleVideoPickedHandler(
    private val fragment: HomeWatermarkV2Fragment,
    private val picked: String,
) : (LocalMedia) -> Unit {
    override fun invoke(m: LocalMedia) {
        // A null or whitespace-only value shows the toast and uploads nothing.
        val v = (m.OooO0Oo ?: "").trim()
        if (v.isEmpty()) {
            ToastUtils.show(fragment.getString(R.string.wm_upload_video_path_invalid))
        } else {
            // Tracks the process type that was chosen before picking.
            WmEventTracker.upload("首页", "本地上传-已选文件", WmEventTracker.processTypeMode(picked))
            fragment.uploadSingleThenNavigate(v)
        }
    }
}
