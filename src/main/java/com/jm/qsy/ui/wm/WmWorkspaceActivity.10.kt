package com.jm.qsy.ui.wm

import com.common.frame.base.BaseActivity
import com.common.frame.listener.BindEventListener
import com.jm.qsy.bean.wm.WmBatchNo
import com.jm.qsy.bean.wm.WmQuotaGate
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.bean.wm.toWorkspaceItem
import com.jm.qsy.databinding.ActivityWmWorkspaceBinding
import com.jm.qsy.util.WmUploadPreviewTempStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import java.io.File
import kotlin.jvm.internal.Ref

@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {
    // Uploads the files one after another once the quota check passes; a failed or timed-out
    // file is counted and reported, and the loading UI is cleared however the batch ends.
    private suspend fun uploadBatchFilesReplaceGhostcut(
        paths: List<String>,
        processType: String
    ) {
        val gateOk = WmQuotaGate.ensureHomeVideoUpload(
            activity = this@WmWorkspaceActivity,
            videoPaths = paths,
            processType = processType,
            enhanceM2 = true,
        )
        // Returning here comes before any loading UI is shown, so nothing needs hiding.
        if (!gateOk) return
        withContext(Dispatchers.Main) {
            prepareBatchUpload()
        }
        val items = mutableListOf<WmWorkspaceItem>()
        var failedCount = 0
        // Only a multi-file batch shares an id, and a single upload passes null.
        val batchId = if (paths.size > 1) WmBatchNo.newId() else null

        try {
            paths.forEachIndexed { index, path ->
                withContext(Dispatchers.Main) {
                    showFileUploadStart(index, paths)
                }
                val file = File(path)
                // File.length() is 0 for an empty or missing file, so the size is never below 1 (0
                // becomes 1).
                val fileSize = file.length().coerceAtLeast(1L)

                withContext(Dispatchers.Main) {
                    updateFileProgress(fileSize)
                }
                // The timeout catch must stay ahead of the Exception catch, because
                // TimeoutCancellationException is itself an Exception and would otherwise land
                // there.
                try {
                    // 15 × 60 × 1000 = 900,000 ms, so each file gets 15 minutes.
                    val uploadData = withTimeout(15 * 60 * 1000L) {
                        uploadFile(file, batchId)
                    }
                    // A null upload result or null conversion counts as a failure.
                    uploadData?.toWorkspaceItem()?.let { item ->
                        WmUploadPreviewTempStore.stage(
                            applicationContext,
                            file.absolutePath,
                            item.sourceId ?: item.id,
                        )
                        items.add(item)
                    } ?: run {
                        failedCount++
                        withContext(Dispatchers.Main) {
                            onFileUploadFailed(index, paths)
                        }
                    }
                } catch (e: TimeoutCancellationException) {
                    failedCount++
                    withContext(Dispatchers.Main) {
                        onFileUploadTimeout(index, paths)
                    }
                } catch (e: Exception) {
                    failedCount++
                    withContext(Dispatchers.Main) {
                        onFileUploadError(index, paths, e)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                // The IntRef holds a copy of the count, so the callee cannot change failedCount.
                finishBatchUpload(items, paths, Ref.IntRef().apply { element = failedCount })
            }
        } finally {
            withContext(Dispatchers.Main) {
                hideUploadLoading()
            }
        }
    }
}
