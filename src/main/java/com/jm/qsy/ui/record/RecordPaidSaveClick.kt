/*
 * Handles a tap on the save control of a paid record's detail screen, in image or video mode as
 * set by `image`. It first logs the tap. Then, in a coroutine, it checks
 * `ensureWmTopExportAllowed` and looks up the processed export URL for the record. Images are
 * saved through `FileUtil` after storage permission is granted. Videos also pass the paid-video
 * confirmation hint before `DownloadUtil` fetches them.
 */
package com.jm.qsy.ui.record

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.common.frame.utils.DownloadUtil
import com.common.frame.utils.FileUtil
import com.jm.qsy.R
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmRecordExportUrls
import com.jm.qsy.manager.PermissionManager
import kotlinx.coroutines.launch

/** 付费记录详情保存。 */
internal class RecordPaidSaveClick(
    private val image: Boolean,
    private val activity: RecordActivity,
    private val bean: ParseBean,
) : (View) -> Unit {
    override fun invoke(v: View) {
        WmEventTracker.clickRecordSave(if (image) "图片" else "视频")
        // The work runs in the activity's `lifecycleScope`, so it is tied to the activity's
        // lifecycle rather than to the view.
        activity.lifecycleScope.launch {
            if (!activity.ensureWmTopExportAllowed()) {
                return@launch
            }
            if (image) {
                val u = WmRecordExportUrls.exportProcessedImageUrl(bean)
                // A null or blank URL means the processed export is not ready yet. The user only
                // gets a toast, and the detail-level save event below is not logged.
                if (u.isNullOrBlank()) {
                    com.hjq.toast.ToastUtils.show(activity.getString(R.string.wm_record_export_processing))
                    return@launch
                }
                WmEventTracker.click("记录详情", "保存图片")
                PermissionManager.requireStorePermission("保存图片") {
                    FileUtil.saveImgToLocal(u)
                }
            } else {
                val u = WmRecordExportUrls.exportProcessedVideoUrl(bean)
                if (u.isNullOrBlank()) {
                    com.hjq.toast.ToastUtils.show(activity.getString(R.string.wm_record_export_processing))
                    return@launch
                }
                WmEventTracker.click("记录详情", "保存视频")
                PermissionManager.requireStorePermission("保存视频") {
                    RecordVideoSaveHint.confirmBeforePaidVideoSave(activity) {
                        // The toast is wrapped in `runOnUiThread` so it shows on the main thread,
                        // whichever thread `DownloadUtil` reports `success` from.
                        DownloadUtil.downloadFile(u) { success ->
                            activity.runOnUiThread {
                                RecordVideoSaveHint.toastAfterVideoSave(success)
                            }
                        }
                    }
                }
            }
        }
    }
}
