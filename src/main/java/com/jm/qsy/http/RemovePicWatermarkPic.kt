/*
 * Sends an image to picService's watermark removal as a hand-built multipart form and returns that
 * service's reply unchanged.
 */
package com.jm.qsy.http

import com.jm.qsy.bean.PicHttpResponse
import com.jm.qsy.bean.PictureWatermarkBean
import com.jm.qsy.util.WmImageOrientationNormalizer
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 图片去水印（picService）。
 * 只传 `file` 与固定 `sync=1`。
 */
suspend fun removePicWatermarkPic(sourceFile: File): PicHttpResponse<PictureWatermarkBean> {
    val uploadFile = WmImageOrientationNormalizer.fileForUpload(sourceFile)
    // The file part's filename is always the literal image, whatever the upload file is called,
    // unlike removePicWatermarkAi.
    val body = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart(
            "file",
            "image",
            uploadFile.asRequestBody("image/*".toMediaTypeOrNull())
        )
        .addFormDataPart("sync", "1")
        .build()
    return NetManager.picService.removePicWatermark(body)
}
