/*
 * Reads a cover thumbnail and the duration of a local video on the caller's dispatcher, then
 * uploads the video with both, sending byte progress and the end of the request body to the
 * activity.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmSourceUploadData
import com.jm.qsy.http.NetManager
import com.jm.qsy.util.WmVideoDurationUtil
import com.jm.qsy.util.WmVideoThumbUtil

import java.io.File

/**
 * 在调用方已切到 IO 调度器的挂起函数内执行：
 * thumb/duration 解析 + NetManager 上传。
 *
 * 临时 thumb 文件由本类在 finally 中清理，调用方无需关心。
 */
internal class UploadSourceInBackground(
    private val file: File,
    private val activity: WmWorkspaceActivity,
) {
    suspend fun run(): WmSourceUploadData? {
        val thumb: File? = WmVideoThumbUtil.extractJpeg(file)
        val path = file.absolutePath
        val duration = WmVideoDurationUtil.durationSecForLocalPath(path)
        // The finally removes the temporary thumbnail whether the upload returns or throws; a null
        // thumbnail skips deletion.
        return try {
            NetManager.wmUploadVideoWithProgress(
                file = file,
                coverFile = thumb,
                durationSec = duration,
                onProgress = UploadProgressListener(activity),
                onRequestBodyEnd = UploadWaitingTitleUpdater(activity),
            )
        } finally {
            thumb?.delete()
        }
    }
}
