/*
 * Uploads an image and its mask as multipart form data to the manual watermark remover, after
 * loading the image bytes through NetManager. An empty download ends early with a failure reply
 * built locally. Otherwise the API reply is rewrapped, so both paths return PicHttpResponse.
 */
package com.jm.qsy.http

import com.jm.qsy.bean.PicHttpResponse
import com.jm.qsy.bean.PictureWatermarkBean
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 擦笔去水印：读取 [imageUrl] 的图片字节，与 [maskingPath] 的 mask 一起以 multipart 上传。
 */
internal suspend fun erasePenUpload(
    imageUrl: String,
    maskingPath: String,
    wmImageRecordId: Long?
): PicHttpResponse<PictureWatermarkBean> {
    val bytes = NetManager.readErasePenImageBytes(imageUrl)
    // No request is sent when no bytes came back. Code 500 with image_download_failed is returned
    // instead.
    if (bytes.isEmpty()) {
        return PicHttpResponse<PictureWatermarkBean>().apply {
            code = 500
            message = "image_download_failed"
        }
    }
    val imagePart = MultipartBody.Part.createFormData(
        "image_file",
        "source.jpg",
        bytes.toRequestBody("image/*".toMediaTypeOrNull())
    )
    val maskLocal = File(maskingPath)
    val maskPart = MultipartBody.Part.createFormData(
        "mask_file",
        maskLocal.name.ifBlank { "mask.png" },
        maskLocal.asRequestBody("image/*".toMediaTypeOrNull())
    )
    // The record id is sent only when it is positive; null, 0 or -1 all give a null part.
    val recordRb = wmImageRecordId?.takeIf { it > 0 }?.toString()?.toRequestBody("text/plain".toMediaTypeOrNull())
    val r = NetManager.apiService.wmImageManualRemover(
        imageFile = imagePart,
        maskFile = maskPart,
        wmImageRecordId = recordRb
    )
    return PicHttpResponse<PictureWatermarkBean>().apply {
        code = r.code
        message = r.message
        data = r.data
    }
}
