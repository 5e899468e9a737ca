/*
 * Uploads a local video to the server on the IO dispatcher, sending a JPEG cover taken from it and
 * its duration in seconds. Byte progress goes to the owning fragment, and once the request body is
 * fully sent its progress title switches to a waiting-for-server message. A fragment extension
 * stages a file into the preview temp store.
 */
package com.jm.qsy.ui.home

import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmSourceUploadData
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.http.NetManager
import com.jm.qsy.util.WmUploadPreviewTempStore
import com.jm.qsy.util.WmVideoDurationUtil
import com.jm.qsy.util.WmVideoThumbUtil

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun uploadBatchFile(
    file: File,
    batchNo: String?,
    owner: HomeWatermarkV2Fragment,
): WmSourceUploadData? = withContext(Dispatchers.IO) {
    // The cover and duration are computed before the try, so a failure here throws before any
    // upload starts; a null cover is passed through as is.
    val thumb = WmVideoThumbUtil.extractJpeg(file)
    val durationSec = WmVideoDurationUtil.durationSecForLocalPath(file.absolutePath)
    try {
        NetManager.wmUploadVideoWithProgress(
            file = file,
            coverFile = thumb,
            durationSec = durationSec,
            batchNo = batchNo,
            onProgress = { sent, total -> owner.updateInPageUploadProgress(sent, total) },
            onRequestBodyEnd = {
                if (owner.isAdded) {
                    // isAdded is checked first because getString needs the fragment attached to a
                    // context.
                    val show = owner.getString(R.string.wm_upload_waiting_server)
                    owner.binding.tvWmUploadProgressTitle.text = show
                }
            }
        )
    } finally {
        // Cleanup runs whether the upload returns or throws, removing the temporary cover file.
        thumb?.delete()
    }
}

/**
 * Same flow as uploadBatchFile, but sends a null batchNo.
 */
internal suspend fun uploadSingleFile(
    file: File,
    owner: HomeWatermarkV2Fragment,
): WmSourceUploadData? = withContext(Dispatchers.IO) {
    val thumb = WmVideoThumbUtil.extractJpeg(file)
    val durationSec = WmVideoDurationUtil.durationSecForLocalPath(file.absolutePath)
    try {
        NetManager.wmUploadVideoWithProgress(
            file = file,
            coverFile = thumb,
            durationSec = durationSec,
            batchNo = null,
            onProgress = { sent, total -> owner.updateInPageUploadProgress(sent, total) },
            onRequestBodyEnd = {
                if (owner.isAdded) {
                    val show = owner.getString(R.string.wm_upload_waiting_server)
                    owner.binding.tvWmUploadProgressTitle.text = show
                }
            }
        )
    } finally {
        thumb?.delete()
    }
}

/** 将上传中的文件暂存到预览临时缓存，优先以 sourceId 作为标识，缺省时使用 id。 */
internal suspend fun HomeWatermarkV2Fragment.stagePreview(file: File, item: WmWorkspaceItem): String? =
    WmUploadPreviewTempStore.stage(
        requireContext().applicationContext,
        file.absolutePath,
        item.sourceId ?: item.id
    )
