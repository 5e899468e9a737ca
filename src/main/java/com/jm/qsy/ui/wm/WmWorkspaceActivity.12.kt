package com.jm.qsy.ui.wm

import com.common.frame.base.BaseActivity
import com.common.frame.listener.BindEventListener
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmQuotaGate
import com.jm.qsy.databinding.ActivityWmWorkspaceBinding
import com.jm.qsy.util.WmVideoUploadConstraints
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {

    // Single-file video upload: checks the file, asks the quota gate for permission, runs the
    // upload under a 15-minute timeout and reports the outcome on the main dispatcher.
    private suspend fun uploadSingleFileReplaceGhostcut(file: File, processType: String) {
        val violation = WmVideoUploadConstraints.validateSingleLocalVideo(file.absolutePath)
        if (violation != null) {
            withContext(Dispatchers.Main) { reportViolation(violation) }
            return
        }
        // Checked only after local validation passes. A refusal returns before any progress is
        // shown, so there is nothing to hide.
        if (!WmQuotaGate.ensureHomeVideoUpload(this, listOf(file.absolutePath), processType, true, false)) return
        // An empty file counts as 1 byte, so the total is never zero.
        val totalLength = file.length().coerceAtLeast(1L)
        withContext(Dispatchers.Main) {
            showProgress("上传中 0%", "${totalLength.toHumanReadable()} / ${totalLength.toHumanReadable()}")
        }
        try {
            val data = withTimeout(900_000L) {
                prepareUpload(file)
            }
            withContext(Dispatchers.Main) { finishUploadOrBilling(data, file) }
        } catch (_: TimeoutCancellationException) {
            WmEventTracker.result("工作台", "单文件上传超时")
            withContext(Dispatchers.Main) { onUploadTimeout() }
        } catch (throwable: Exception) {
            WmEventTracker.result("工作台", "单文件上传失败", WmEventTracker.clip(throwable.message))
            withContext(Dispatchers.Main) { onUploadFailed(throwable) }
        } finally {
            // Runs after success, timeout and failure alike.
            withContext(Dispatchers.Main) { hideProgress() }
        }
    }
}
