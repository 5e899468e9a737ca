/*
 * Turns an image file into a watermark-removed result: upload the file, start processing with the
 * upload's id, poll the task until it ends, then build a finished PictureWatermarkBean from the
 * returned payload. A null from upload, processing or polling returns null, while a missing id or
 * task number, a non-success status or an empty result URL throws ResponseThrowable.
 */
package com.jm.qsy.http

import com.common.frame.bean.ResponseThrowable
import com.jm.qsy.bean.PictureWatermarkBean
import com.jm.qsy.bean.wm.WmTaskStatusPoller
import java.io.File

/**
 * 图片 ghostcut 去水印：wmUploadImageGhostcutDirect → wmImageProcessSuspend → WmTaskStatusPoller.awaitTerminal。
 * @param file 其绝对路径写入 [PictureWatermarkBean.originalPath]
 */
internal suspend fun wmImageAiRemoverGhostcutSuspend(file: File, srcLang: String): PictureWatermarkBean? {
    val upload = NetManager.wmUploadImageGhostcutDirect(file) ?: return null
    val sourceId = upload.id ?: throw ResponseThrowable(message = "missing_source_id")
    val processData = NetManager.wmImageProcessSuspend(sourceId, srcLang) ?: return null
    // Null and blank task numbers both become empty here, so the single check below rejects
    // either.
    val taskNo = processData.resolvedTaskNo()?.trim().orEmpty()
    if (taskNo.isEmpty()) throw ResponseThrowable(message = "missing_task_no")
    val payload = WmTaskStatusPoller.awaitTerminal(taskNo) ?: return null
    val st = payload.status?.trim()?.uppercase().orEmpty()
    // Status is trimmed and uppercased first, so " success" passes; any other value, including
    // empty, counts as failure.
    val ok = st == "SUCCEEDED" || st == "SUCCESS" || st == "FINISHED"
    if (!ok) {
        // Blank failure text falls back to a fixed message, and a blank failure code is passed on
        // as null.
        val msg = payload.failMessage?.trim()?.takeIf { it.isNotEmpty() } ?: "图片处理失败"
        val code = payload.failCode?.trim()?.takeIf { it.isNotEmpty() }
        throw ResponseThrowable(message = msg, code = code)
    }
    val url = payload.resultUrl?.trim().orEmpty()
    if (url.isEmpty()) throw ResponseThrowable(message = "empty_result_url")
    val now = System.currentTimeMillis()
    return PictureWatermarkBean(
        created_at = now,
        processed_at = now,
        completed_at = now,
        progress = 100,
        state = 1,
        return_type = 1,
        image = url,
        state_detail = "",
        task_id = taskNo,
        file = url,
        originalPath = file.absolutePath,
        wmImageRecordId = payload.wmImageRecordId,
        freeTrialManualRemaining = payload.freeTrialManualRemaining,
        processBilling = payload.processBilling,
        autoRepairEngine = "ghost"
    )
}
