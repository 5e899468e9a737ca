/*
 * Uploads an image to the AI watermark remover and repackages the reply as a PicHttpResponse of
 * PictureWatermarkBean.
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
 * AI 去水印：以 `multipart/form-data` 上传字段 `file`（文件名为空时用 `image.jpg`），
 * 并把结果转换为 [PicHttpResponse]。
 */
suspend fun removePicWatermarkAi(sourceFile: File): PicHttpResponse<PictureWatermarkBean> {
    // The file returned by fileForUpload is what gets uploaded, not sourceFile itself, and its
    // name becomes the part's filename.
    val uploadFile = WmImageOrientationNormalizer.fileForUpload(sourceFile)
    val filePart = MultipartBody.Part.createFormData(
        "file",
        uploadFile.name.ifBlank { "image.jpg" },
        uploadFile.asRequestBody("image/*".toMediaTypeOrNull())
    )
    val raw = NetManager.apiService.wmImageAiRemover(filePart)
    // Only code, message and data are copied over from the apiService reply; any other
    // PicHttpResponse fields keep their defaults.
    return PicHttpResponse<PictureWatermarkBean>().apply {
        code = raw.code
        message = raw.message
        data = raw.data
    }
}
