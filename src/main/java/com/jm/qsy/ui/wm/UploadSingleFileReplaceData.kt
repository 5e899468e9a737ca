/*
 * Runs the replace upload work on the IO dispatcher and returns its response data, suspending the
 * caller's coroutine instead of blocking its thread.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmSourceUploadData

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/* 在 IO 线程执行单文件替换上传。 */
internal class UploadSingleFileReplaceData(
private val videoFile: File,
private val activity: WmWorkspaceActivity
) {
    suspend operator fun invoke(): WmSourceUploadData {
        return withContext(Dispatchers.IO) {
            UploadSingleFileReplaceWork(videoFile, activity)()
        }
    }
}
