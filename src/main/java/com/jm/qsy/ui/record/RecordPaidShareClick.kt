/*
 * Handles a tap on the share control of a paid record's detail screen, following the same gate as
 * saving. It logs the tap and checks `ensureWmTopExportAllowed`. It then shares the processed
 * image or video URL through `ShareUtil`. Unlike saving, no storage permission is requested.
 */
package com.jm.qsy.ui.record

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.jm.qsy.R
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmRecordExportUrls
import com.jm.qsy.util.ShareUtil
import kotlinx.coroutines.launch

/** 付费记录详情分享。 */
internal class RecordPaidShareClick(
    private val image: Boolean,
    private val activity: RecordActivity,
    private val bean: ParseBean,
) : (View) -> Unit {
    override fun invoke(v: View) {
        WmEventTracker.clickRecordShare(if (image) "图片" else "视频")
        activity.lifecycleScope.launch {
            if (!activity.ensureWmTopExportAllowed()) {
                return@launch
            }
            // Unlike the save path, this detail event is logged before the export URL is checked,
            // so it is recorded even when the export is still processing.
            WmEventTracker.click(
                "记录详情",
                "分享",
                if (image) "图片" else "视频"
            )
            if (image) {
                val u = WmRecordExportUrls.exportProcessedImageUrl(bean)
                if (u.isNullOrBlank()) {
                    com.hjq.toast.ToastUtils.show(activity.getString(R.string.wm_record_export_processing))
                    return@launch
                }
                ShareUtil.shareImage(u)
            } else {
                val u = WmRecordExportUrls.exportProcessedVideoUrl(bean)
                if (u.isNullOrBlank()) {
                    com.hjq.toast.ToastUtils.show(activity.getString(R.string.wm_record_export_processing))
                    return@launch
                }
                // Sharing a video goes through the same confirmation hint as saving a paid video.
                // The share only happens from that hint's callback.
                RecordVideoSaveHint.confirmBeforePaidVideoSave(activity) {
                    ShareUtil.shareVideo(u)
                }
            }
        }
    }
}
