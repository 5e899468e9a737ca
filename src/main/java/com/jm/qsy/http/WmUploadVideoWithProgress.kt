/*
 * Picks an upload path from the model flag and the app version code, and runs it on the IO
 * dispatcher. With the ghostcut model, versions below 205 use only the ghostcut direct upload.
 * Versions 205 to 209 go straight to the multipart upload, and versions 210 and above try
 * wmUploadVideoQsyDirect first.
 */
package com.jm.qsy.http

import com.common.frame.bean.ResponseThrowable
import com.jm.qsy.bean.wm.WmApiModelHolder
import com.jm.qsy.bean.wm.WmSourceUploadData
import com.jm.qsy.util.AppUtil

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 水印去除上传入口：
 * - 鬼剪模型且版本号低于 205：直传鬼剪服务。
 * - 鬼剪模型且版本号不低于 210：先直传，失败时（时长额度错误除外）降级主站 multipart 上传。
 * - 其余情况：主站 multipart 上传。
 */
@Throws(Exception::class)
suspend fun NetManager.wmUploadVideoWithProgress(
    file: File,
    coverFile: File?,
    durationSec: Int?,
    batchNo: String?,
    onProgress: (bytesWritten: Long, totalBytes: Long) -> Unit,
    onRequestBodyEnd: (() -> Unit)?,
): WmSourceUploadData? = withContext(Dispatchers.IO) {
    if (WmApiModelHolder.isGhostcut() && AppUtil.appVersionCode < 205) {
        return@withContext wmUploadVideoGhostcutDirect(
            file,
            coverFile,
            durationSec,
            batchNo,
            onProgress,
            onRequestBodyEnd,
        )
    }
    if (WmApiModelHolder.isGhostcut() && AppUtil.appVersionCode >= 210) {
        // Only a duration-quota ResponseThrowable escapes here. Every other failure falls through
        // to the multipart upload, which reports progress again from zero through the same
        // callbacks.
        try {
            return@withContext wmUploadVideoQsyDirect(
                file,
                coverFile,
                durationSec,
                batchNo,
                onProgress,
                onRequestBodyEnd,
            )
        } catch (e: ResponseThrowable) {
            // 时长额度类错误不降级，直接抛出
            if (isGlobalVideoDurationUploadError(e)) {
                throw e
            }
            // 其余业务错误降级主站上传
        } catch (e: Exception) {
            // 其他异常同样降级主站上传
        }
    }
    wmUploadVideoServerMultipart(
        file,
        coverFile,
        durationSec,
        batchNo,
        onProgress,
        onRequestBodyEnd,
    )
}
