package com.jm.qsy.ui.wm

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.common.frame.base.BaseActivity
import com.common.frame.listener.BindEventListener
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmQuotaGate
import com.jm.qsy.bean.wm.WmSourceUploadData
import com.jm.qsy.databinding.ActivityWmWorkspaceBinding
import com.jm.qsy.util.WmVideoUploadConstraints
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {

    var wmProcessType: String = "VIDEO_LOGO_ERASE"

    private val uploadConfirmLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode != Activity.RESULT_OK) {
                // Any non-OK result ends the batch UI and releases the workspace guard instead of
                // confirming.
                cancelBatchProcessUi()
                endWorkspaceProcessGuard()
                return@registerForActivityResult
            }
            handleUploadConfirmFromWorkspace()
        }

    // Validates and uploads a single local video, then updates the UI on the main thread.
    suspend fun uploadSingleFileReplace(file: File) {
        val violation = WmVideoUploadConstraints.validateSingleLocalVideo(file.absolutePath)
        if (violation != null) {
            withContext(Dispatchers.Main) {
                showUploadViolation(violation)
            }
            return
        }
        // When the gate refuses, the method returns without any UI change here.
        if (!WmQuotaGate.ensureHomeVideoUpload(
                this,
                listOf(file.absolutePath),
                wmProcessType,
                true,
                false
            )
        ) {
            return
        }
        // A zero-length or missing file reports length 0; clamping to 1 keeps the reported total
        // positive.
        val totalBytes = file.length().coerceAtLeast(1L)
        withContext(Dispatchers.Main) {
            showUploadStarted(totalBytes)
        }
        try {
            // 15 minute upload timeout
            val uploaded: WmSourceUploadData = withTimeout(900_000L) {
                uploadSingleSource(file, this@WmWorkspaceActivity)
            }
            withContext(Dispatchers.Main) {
                showUploadResult(uploaded)
            }
        } catch (_: TimeoutCancellationException) {
            WmEventTracker.result("工作台", "单文件上传超时")
            withContext(Dispatchers.Main) { showUploadTimeout() }
        } catch (e: Exception) {
            WmEventTracker.result("工作台", "单文件上传失败", WmEventTracker.clip(e.message))
            withContext(Dispatchers.Main) { showUploadFailure(e) }
        } finally {
            // The progress UI is shown only once the try is reached, so the earlier returns have
            // nothing to hide.
            withContext(Dispatchers.Main) { hideUploadProgress(this@WmWorkspaceActivity) }
        }
    }

}
