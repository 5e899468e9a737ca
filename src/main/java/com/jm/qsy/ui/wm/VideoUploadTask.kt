/*
 * Uploads one video on the IO dispatcher along with an extracted JPEG cover and its duration in
 * seconds. The first callback forwards uploaded and total counts to the activity's progress
 * display. The second callback sets the progress title to the waiting-for-server text. The result
 * of the network call is returned as is.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmSourceUploadData
import com.jm.qsy.http.NetManager
import com.jm.qsy.util.WmVideoDurationUtil
import com.jm.qsy.util.WmVideoThumbUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class VideoUploadTask(
    private val videoFile: File,
    private val batchNo: String?,
    private val activity: WmWorkspaceActivity
) {
    /**
     * Returns null when the upload call does; an exception from it reaches the caller only after
     * the cover is deleted.
     */
    suspend fun run(): WmSourceUploadData? {
        return withContext(Dispatchers.IO) {
            // A null cover is still passed to the upload, and the delete below then does nothing.
            val coverFile = WmVideoThumbUtil.extractJpeg(videoFile)
            val durationSec = WmVideoDurationUtil.durationSecForLocalPath(videoFile.absolutePath)
            try {
                NetManager.wmUploadVideoWithProgress(
                    videoFile,
                    coverFile,
                    durationSec,
                    batchNo,
                    { uploaded, total ->
                        activity.updateWorkspaceUploadProgress(uploaded, total)
                    },
                    {
                        activity.binding.tvWorkspaceUploadProgressTitle.text =
                            activity.getString(R.string.wm_upload_waiting_server)
                    }
                )
            } finally {
                // The extracted cover is a temporary file; drop it whether or not the upload succeeded.
                coverFile?.delete()
            }
        }
    }
}
