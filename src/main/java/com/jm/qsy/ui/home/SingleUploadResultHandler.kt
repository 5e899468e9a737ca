/*
 * Starts a single-video upload from the home local-upload entry, tagging the tracked event with
 * the process type hint from WmRegionConfirmLauncher.
 */
package com.jm.qsy.ui.home

import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.ui.wm.WmRegionConfirmLauncher
import com.luck.picture.lib.entity.LocalMedia

/**
 * Handles the single video picked from the home local-upload entry and starts the upload.
 */
internal class SingleUploadResultHandler(
    private val fragment: HomeWatermarkV2Fragment,
) : (LocalMedia) -> Unit {
    override fun invoke(m: LocalMedia) {
        // A null OooO0Oo becomes an empty string, so null and whitespace-only values both reach
        // the toast branch.
        val v = (m.OooO0Oo ?: "").trim()
        if (v.isEmpty()) {
            ToastUtils.show(fragment.getString(R.string.wm_upload_video_path_invalid))
        } else {
            WmEventTracker.upload("首页", "本地上传-已选文件", WmEventTracker.processTypeMode(WmRegionConfirmLauncher.ghostcutUploadProcessTypeHint()))
            fragment.uploadSingleThenNavigate(v)
        }
    }
}
