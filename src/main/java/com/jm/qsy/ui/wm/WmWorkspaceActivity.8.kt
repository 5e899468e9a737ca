package com.jm.qsy.ui.wm

import android.text.format.Formatter
import android.view.View
import com.common.frame.base.BaseActivity
import com.common.frame.listener.BindEventListener
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmConfigHtmlText
import com.jm.qsy.bean.wm.WmProcessRateResolver
import com.jm.qsy.bean.wm.WmProcessTypeLabels
import com.jm.qsy.bean.wm.WmWorkspaceBatchRunner
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.databinding.ActivityWmWorkspaceBinding

@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {

    internal val items = ArrayList<WmWorkspaceItem>()
    internal var wmProcessType: String = "VIDEO_LOGO_ERASE"
    internal var currentPlayingId: Long? = null
    internal var hasEnteredProcessedTabFlow: Boolean = false
    /** 成片地址；非空且未在处理时显示下载入口 */
    internal var processedVideoUrl: String? = null
    internal var viapiJobRunning: Boolean = false

    /** 工作台播放器：true=看原片，false=看成片 */
    internal var workspaceViewingOriginal: Boolean = true

    /** 已加载的处理中占位封面对应的 URL（去重用），隐藏占位层时清空 */
    private var pendingThumbLoadedForUrl: String? = null

    /** 批量任务运行中时同步界面 */
    private fun syncBatchUiFromRunner() {
        // When no batch is active the UI is left unchanged.
        if (WmWorkspaceBatchRunner.isActive) {
            applyBatchRunnerRunningUi()
        }
    }

    private fun syncWorkspacePlayerDragSeek() {
        val nonMemberProcessed =
            workspaceNonMemberProcessedPreviewEligible() && !workspaceViewingOriginal
        // Seeking is always allowed on the original; on the processed video it is allowed only
        // when the non-member preview is eligible.
        val enableDragSeek = workspaceViewingOriginal || nonMemberProcessed
        binding.playerWorkspace.setDragSeekEnabled(enableDragSeek)
        binding.playerWorkspace.setProgressBarEnabled(enableDragSeek)
    }

    private fun updateBatchModalTitle() {
        binding.tvWorkspaceBatchModalTitle.text = if (WmWorkspaceBatchRunner.allDone) {
            getString(R.string.wm_workspace_async_title_done)
        } else {
            getString(R.string.wm_workspace_async_title)
        }
    }
    internal fun updateListChrome() {
        // Exactly one of these three shows: entry panel when empty, single-file row for one item,
        // list for two or more.
        binding.layoutWorkspaceEntryPanel.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        binding.layoutWorkspaceCurrentFile.visibility = if (items.size == 1) View.VISIBLE else View.GONE
        binding.rvWmWorkspaceFiles.visibility = if (items.size > 1) View.VISIBLE else View.GONE
        if (items.size == 1) {
            val fileItem = items[0]
            binding.tvWorkspaceCurrentFileName.text =
                fileItem.displayName.orEmpty().trim().ifBlank { fileItem.publicUrl }
        }
        refreshProcessFailUi()
    }

    private fun updatePendingProcessOverlay() {
        val shouldShow = shouldShowWorkspacePendingOverlay()
        binding.flWorkspacePendingProcessOverlay.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (shouldShow) {
            // 处理中时隐藏预览角标与播放按钮，并暂停播放
            binding.tvWorkspacePreviewBadge.visibility = View.GONE
            binding.btnWorkspacePlayFull.visibility = View.GONE
            // A failure to pause is ignored so the overlay still shows and the placeholder
            // thumbnail still loads.
            try {
                binding.playerWorkspace.onVideoPause()
            } catch (e: Exception) {
            }
            loadWorkspacePendingThumbnailIfNeeded()
        } else {
            // Clearing the remembered URL lets the next pending overlay load its thumbnail again.
            pendingThumbLoadedForUrl = null
            binding.tvWorkspacePreviewBadge.visibility = View.GONE
        }
        refreshAsyncOverlayVisibility()
    }
    internal fun updatePlayerSectionVisibility() {
        binding.cardWorkspacePlayer.visibility = if (items.isEmpty()) {
            View.GONE
        } else if (items.size == 1 || currentPlayingId != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
    internal fun updateProcessModeTabLabel() {
        binding.tvTabWorkspaceProcessMode.text = WmProcessTypeLabels.workspaceModeTabTitle(
            this,
            wmProcessType,
            hasEnteredProcessedTabFlow
        )
    }

    /** 有消耗费率文案时显示提示，否则隐藏 */
    internal fun updateWorkspaceConsumeRateHint() {
        val raw = WmProcessRateResolver.formatConsumeRateHint(wmProcessType)
        // Null or blank rate text hides the hint instead of showing an empty line.
        if (raw.isNullOrBlank()) {
            binding.tvWorkspaceConsumeRateHint.visibility = View.GONE
        } else {
            binding.tvWorkspaceConsumeRateHint.text = WmConfigHtmlText.toDisplayText(raw)
            binding.tvWorkspaceConsumeRateHint.visibility = View.VISIBLE
        }
    }

    internal fun updateWorkspacePrimaryActionButton() {
        // Generate and download never show together, and while a job runs neither shows; only the
        // processing layout is visible.
        val canGenerate = !viapiJobRunning && processedVideoUrl.isNullOrBlank()
        val canDownload = !processedVideoUrl.isNullOrBlank() && !viapiJobRunning
        binding.btnWorkspaceGenerate.visibility = if (canGenerate) View.VISIBLE else View.GONE
        binding.layoutWorkspaceGenerateProcessing.visibility = if (viapiJobRunning) View.VISIBLE else View.GONE
        binding.layoutWorkspaceDownloadProcessed.visibility = if (canDownload) View.VISIBLE else View.GONE
        if (canGenerate) {
            binding.btnWorkspaceGenerate.text = getString(R.string.wm_workspace_generate_now)
            binding.btnWorkspaceGenerate.isEnabled = !viapiJobRunning
        }
        binding.layoutWorkspaceGenerateProcessing.isClickable = false
        binding.layoutWorkspaceGenerateProcessing.isFocusable = false
        if (canDownload) {
            refreshWorkspaceDownloadSubtitle()
        } else {
            binding.tvWorkspaceDownloadSubtitle.visibility = View.GONE
        }
        updateWorkspaceConsumeRateHint()
    }
    internal fun updateWorkspaceUploadProgress(uploadedBytes: Long, totalBytes: Long) {
        // totalBytes is raised to at least 1 so a zero or unknown size cannot divide by zero; the
        // byte label below still shows the raw total. Example: 512 of 2048 bytes gives 25, and the
        // percent is clamped to 0..100 if uploaded ever exceeds total.
        val total = totalBytes.coerceAtLeast(1L)
        val percent = ((uploadedBytes * 100L) / total).toInt().coerceIn(0, 100)
        binding.pbWorkspaceUploadProgress.progress = percent
        binding.tvWorkspaceUploadProgressPercent.text = getString(R.string.wm_upload_progress_percent_fmt, percent)
        binding.tvWorkspaceUploadProgressBytes.text = getString(
            R.string.wm_upload_progress_bytes_fmt,
            Formatter.formatFileSize(this, uploadedBytes),
            Formatter.formatFileSize(this, totalBytes)
        )
    }
}
