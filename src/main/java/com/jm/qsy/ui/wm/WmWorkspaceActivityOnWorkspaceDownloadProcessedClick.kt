/*
 * After the user confirms the paid-video save, downloads the processed video from url. It then
 * shows a result toast and tracks success or failure.
 */
package com.jm.qsy.ui.wm

import com.common.frame.utils.DownloadUtil
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.ui.record.RecordVideoSaveHint

/** 工作台：确认后下载处理后的视频。 */
internal class WmWorkspaceActivityOnWorkspaceDownloadProcessedClick(
    private val activity: WmWorkspaceActivity,
    private val url: String,
) : () -> Unit {
    override fun invoke() {
        // Tracking and the download happen only inside the confirmation callback.
        RecordVideoSaveHint.confirmBeforePaidVideoSave(activity) {
            WmEventTracker.click("工作台", "保存处理后视频")
            DownloadUtil.downloadFile(url) { ok ->
                activity.runOnUiThread {
                    RecordVideoSaveHint.toastAfterVideoSave(ok)
                    if (ok) {
                        WmEventTracker.result("工作台", "保存处理后视频成功")
                    } else {
                        WmEventTracker.result("工作台", "保存处理后视频失败")
                    }
                }
            }
        }
    }
}
