/*
 * Extracts a JPEG cover and the duration from the local video, then uploads them. Both callbacks
 * are wired to the activity, for byte progress and for the session-ready title change.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmSourceUploadData
import com.jm.qsy.http.NetManager
import com.jm.qsy.util.WmVideoDurationUtil
import com.jm.qsy.util.WmVideoThumbUtil

import java.io.File

/* 提取封面与时长后上传视频，结束后删除临时封面文件。 */
internal class UploadSingleFileReplaceWork(
private val videoFile: File,
private val activity: WmWorkspaceActivity
) {
    suspend operator fun invoke(): WmSourceUploadData {
    // The cover may be null; it is passed as-is, and the later delete skips null.
    val thumb = WmVideoThumbUtil.extractJpeg(videoFile)
    val dur = WmVideoDurationUtil.durationSecForLocalPath(videoFile.absolutePath)
        try {
            return NetManager.wmUploadVideoWithProgress(
                videoFile = videoFile,
                coverFile = thumb,
                durationSec = dur,
                progress = UploadProgressCallback(activity),
                onSessionReady = UploadWaitingServerCallback(activity)
            )
        } finally {
            // Removes the temporary cover whether the upload returns or throws.
            thumb?.delete()
        }
    }
}
