package com.jm.qsy.ui.wm

import com.common.frame.base.BaseActivity
import com.common.frame.listener.BindEventListener
import com.jm.qsy.bean.wm.WmBatchNo
import com.jm.qsy.bean.wm.WmQuotaGate
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.bean.wm.toWorkspaceItem
import com.jm.qsy.databinding.ActivityWmWorkspaceBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {
    private var wmProcessType: String = "VIDEO_LOGO_ERASE"

    // Checks the upload quota, then uploads each path under a timeout and collects the workspace items.
    private suspend fun uploadBatchFilesReplace(paths: List<String>) {
        // When the quota check fails, no start or end callbacks run.
        if (!WmQuotaGate.ensureHomeVideoUpload(this, paths, wmProcessType, autoExpand = true)) {
            return;
        }
        withContext(Dispatchers.Main) {
            uploadBatchFilesStart()
        }
        val uploaded = mutableListOf<WmWorkspaceItem>()
        var failCount = 0
        // Only multi-file uploads share a batch id; a single file uploads with null.
        val batchNo = if (paths.size > 1) WmBatchNo.newId() else null
        try {
            paths.forEachIndexed { index, path ->
                withContext(Dispatchers.Main) {
                    uploadBatchFileStart(index, paths)
                }
                val file = File(path)
                // File.length() gives 0 for an empty or missing file, so the total is kept at
                // least 1.
                val total = file.length().coerceAtLeast(1L)
                withContext(Dispatchers.Main) {
                    uploadBatchFileProgress(total)
                }
                try {
                    // 3 * 60 * 5000 ms is 900000 ms, so each file gets up to 15 minutes before it
                    // counts as timed out.
                    val source = withTimeout(3 * 60 * 5000L) {
                        uploadBatchFileData(file, batchNo);
                    }?.toWorkspaceItem()
                    if (source != null) {
                        uploaded.add(source)
                    } else {
                        failCount++
                        withContext(Dispatchers.Main) {
                            uploadBatchFileFailed(index, paths)
                        }
                    }
                } catch (e: TimeoutCancellationException) {
                    failCount++
                    withContext(Dispatchers.Main) {
                        uploadBatchFileTimeout(index, paths)
                    }
                } catch (e: Exception) {
                    failCount++
                    withContext(Dispatchers.Main) {
                        uploadBatchFileError(index, paths, e)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                uploadBatchFilesFinish(uploaded, paths, failCount)
            }
        } finally {
            withContext(Dispatchers.Main) {
                uploadBatchFilesEnd()
            }
        }
    }

}
