/*
 * Moves the background upload onto the IO dispatcher and returns its result, so thumbnail,
 * duration and network work stay off the caller's thread.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmSourceUploadData

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 上传本地视频：在 IO 调度器上抽取缩略图、读取时长并调用
 * [com.jm.qsy.http.NetManager.wmUploadVideoWithProgress] 上传。
 */
internal class UploadSourceWithContext(
    private val file: File,
    private val activity: WmWorkspaceActivity,
) {
    suspend fun run(): WmSourceUploadData? = withContext(Dispatchers.IO) {
        UploadSourceInBackground(file, activity).run()
    }
}
