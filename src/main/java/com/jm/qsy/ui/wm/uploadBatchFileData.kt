/*
 * Uploads one batch file on the IO dispatcher and returns the resulting upload data.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmSourceUploadData

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 批量上传单个文件（IO 线程执行）。 */
private suspend fun WmWorkspaceActivity.uploadBatchFileData(
    file: File,
    batchNo: String,
): WmSourceUploadData = withContext(Dispatchers.IO) {
    // Inside withContext, this refers to the coroutine scope, so the activity is passed through
    // its label.
    uploadBatchFileOnIo(file, batchNo, this@uploadBatchFileData)
}
