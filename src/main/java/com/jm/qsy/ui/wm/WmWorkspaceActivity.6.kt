package com.jm.qsy.ui.wm

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseActivity
import com.common.frame.listener.BindEventListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.resolvedBatchlink
import com.jm.qsy.bean.resolvedLnkimp
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmFreeTrialPreviewCap
import com.jm.qsy.bean.wm.WmVipRetentionContext
import com.jm.qsy.bean.wm.WmWorkspaceBatchRunner
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.bean.wm.resolveClientPlaybackUrl
import com.jm.qsy.constant.appInfo
import com.jm.qsy.databinding.ActivityWmWorkspaceBinding
import com.jm.qsy.util.WmKeepScreenOn
import com.jm.qsy.util.WmUploadPreviewTempStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {

    companion object

    internal val items = ArrayList<WmWorkspaceItem>()
    internal lateinit var listAdapter: WmWorkspaceFileAdapter
    internal var wmProcessType: String = "VIDEO_LOGO_ERASE"

    /** 当前进行中的异步任务 taskNo。 */
    internal var wmActiveTaskNo: String? = null
    /** 是否正在执行 VIAPI 异步任务。 */
    internal var viapiJobRunning: Boolean = false
    /** 异步结果 zone 是否应显示。 */
    internal var workspaceAsyncUiVisible: Boolean = false
    /** 当前播放条目的 id */
    internal var currentPlayingId: Long? = null

    /** 异步结果 zone 顶部左侧 Tab：true=原视频；false=处理后 */
    internal var workspaceViewingOriginal: Boolean = true

    /** 当前会话是否已进入过「处理后」Tab 流程。 */
    internal var hasEnteredProcessedTabFlow: Boolean = false

    internal var processedVideoUrl: String? = null

    /** 可计费时长（秒），用于 VIP 挽留上下文。 */
    private var lastBillableDurationSec: Int? = null

    /** 按源视频 key 记录处理失败原因。 */
    internal val processFailMessagesBySourceKey = LinkedHashMap<Long, String>()

    /** 免费体验：当前会话是否处于保存引导遮罩模式 */
    private var workspaceFreeTrialSaveOverlayMode: Boolean = false

    private fun refreshWorkspaceDownloadSubtitle() {
        // Hidden first so a size from an earlier result is not left showing while the new one is
        // read, or when there is no URL.
        binding.tvWorkspaceDownloadSubtitle.visibility = View.GONE
        val u = processedVideoUrl?.trim().orEmpty()
        if (u.isEmpty()) return
        // The cache read runs on IO and only the view update returns to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val bytes = WmClipExportBytes.readResultBytesIfCached(u)
            withContext(Dispatchers.Main) {
                if (bytes == null || bytes.isEmpty()) {
                    binding.tvWorkspaceDownloadSubtitle.visibility = View.GONE
                    return@withContext
                }
                val b = bytes.size
                // Sizes from 1,048,576 bytes (1 MiB) upward show as fractional MB, e.g. 5,242,880
                // bytes gives 5.0; smaller sizes show as whole KB.
                val text = if (b >= 1_048_576) {
                    val mb = b.toDouble() / (1024.0 * 1024.0)
                    getString(R.string.wm_workspace_download_subtitle_fmt_mb, mb)
                } else {
                    // KB rounds up, e.g. 1,536 bytes gives (1536 + 1023) / 1024 = 2, and 1 byte
                    // gives 1 rather than 0.
                    val kb = maxOf(1, (b + 1023) / 1024)
                    getString(R.string.wm_workspace_download_subtitle_fmt_kb, kb)
                }
                binding.tvWorkspaceDownloadSubtitle.text = text
                binding.tvWorkspaceDownloadSubtitle.visibility = View.VISIBLE
            }
        }
    }

    enum class WorkspacePanelAction {
        SINGLE,
        BATCH
    }

    private fun releaseUploadPreviewTempsIfAny() {
        WmUploadPreviewTempStore.releaseItems(items)
    }

    private fun rememberProcessFail(item: WmWorkspaceItem?, message: String) {
        // The explicit item is used first, then the current selection; with neither, nothing is
        // recorded.
        val target = item ?: currentWorkspaceItem() ?: return
        // A blank message falls back to the generic failure text.
        val text = message.trim().ifBlank { getString(R.string.wm_process_failed) }
        val key = workspaceItemSourceKey(target)
        processFailMessagesBySourceKey[key] = text

        // Mark the matching list item as FAILED
        val idx = items.indexOfFirst { workspaceItemSourceKey(it) == key }
        if (idx >= 0) {
            val cur = items[idx]
            val st = cur.taskStatus?.trim()?.uppercase()
            // The status is compared trimmed and upper-cased, so an existing " failed" is not
            // copied again. The row is still redrawn.
            if (st != "FAILED") {
                items[idx] = cur.copy(taskStatus = "FAILED")
            }
            // This can run before the adapter exists.
            if (::listAdapter.isInitialized) {
                listAdapter.notifyItemChanged(idx)
            }
        }
        refreshProcessFailUi()
    }

    /**
     * The forceReload default is taken from hasEnteredProcessedTabFlow when the call is made, not
     * when the activity is created.
     */
    private fun replayOriginalForCurrentSelection(showError: Boolean = true, forceReload: Boolean = hasEnteredProcessedTabFlow) {
        workspaceViewingOriginal = true
        syncWorkspacePlayerDragSeek()
        workspaceFreeTrialSaveOverlayMode = false
        hideWorkspaceFreeTrialSaveOverlay()
        binding.ivWorkspaceVideoCover.visibility = View.GONE
        binding.btnWorkspacePlayFull.visibility = View.GONE
        applyWorkspaceTabStyles()
        val id = currentPlayingId
        if (id != null) {
            val item = items.firstOrNull { it.id == id }
            if (item != null) {
                playOriginal(item, forceReload, showError)
                return
            }
        }
        // Fallback order: the selected item, then the only item if there is exactly one. With
        // several items the user is asked to pick one, and with none nothing plays.
        if (items.size == 1) {
            currentPlayingId = items[0].id
            playOriginal(items[0], forceReload, showError)
            return
        }
        if (items.size > 1) {
            ToastUtils.show(getString(R.string.wm_workspace_tap_list_to_play))
        }
        // Reached only when no playback was started.
        updateWorkspacePrimaryActionButton()
    }

    private fun resetWorkspaceSessionUi() {
        WmWorkspaceBatchRunner.resetForNewWorkspaceSession()
        binding.flWorkspaceBatchModal.visibility = View.GONE
        viapiJobRunning = false
        workspaceAsyncUiVisible = false
        hasEnteredProcessedTabFlow = false
        processedVideoUrl = null
        // Polling is cancelled before the task number is cleared.
        cancelWmPolling()
        wmActiveTaskNo = null
        hideAsyncProcessUi()
        binding.flWorkspacePlayerProcessingOverlay.visibility = View.GONE
        binding.flWorkspacePendingProcessOverlay.visibility = View.GONE
        updateWorkspacePrimaryActionButton()
        updateProcessModeTabLabel()
        applyWorkspaceTabStyles()
    }

    internal fun resolveCurrentOriginalVideoUrl(): String? {
        val id = currentPlayingId ?: return null
        val item = items.firstOrNull { it.id == id } ?: return null
        return resolveOriginalPlaybackUrl(item)
    }

    private fun resolveOriginalPlaybackUrl(item: WmWorkspaceItem): String? {
        return resolveClientPlaybackUrl(item)
    }

    /** 用可计费时长或播放器时长生成 VIP 挽留上下文。 */
    private fun resolveVipRetentionContext(): WmVipRetentionContext? {
        // A stored billable duration wins; zero or negative values fall through to the player
        // duration.
        lastBillableDurationSec?.takeIf { it > 0 }?.let {
            return WmVipRetentionContext.forVideo(wmProcessType, it)
        }
        val dur = runCatching {
            val d = binding.playerWorkspace.duration
            // Milliseconds to whole seconds, truncating, e.g. 1,999 ms gives 1 and under 1,000 ms
            // gives 0, which yields no context.
            if (d > 0L) (d / 1000).toInt() else 0
        }.getOrDefault(0)
        return if (dur > 0) WmVipRetentionContext.forVideo(wmProcessType, dur) else null
    }

    internal fun shouldShowWorkspacePendingOverlay(): Boolean {
        // True only when the processed tab is shown for a selection with no job running, no async
        // result zone, no processed-tab flow yet and no processed URL.
        if (!workspaceAsyncUiVisible && !hasEnteredProcessedTabFlow && !workspaceViewingOriginal &&
            currentPlayingId != null && !viapiJobRunning
        ) {
            if (processedVideoUrl.isNullOrBlank()) {
                return true
            }
        }
        return false
    }

    internal fun showAsyncQueryProcessingHint() {
        ToastUtils.show(getString(R.string.wm_workspace_async_query_processing_hint))
    }

    internal fun showBatchProcessModal(processing: Boolean) {
        binding.flWorkspaceBatchModal.visibility = View.VISIBLE
        binding.flWorkspaceBatchModal.bringToFront()
        updateBatchModalTitle()
    }

    internal fun showLinkImportDialog() {
        WmLinkImportDialog.show(this) { url ->
            importFromLink(url)
        }
    }

    internal fun showReplaceThen(action: WorkspacePanelAction) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.wm_workspace_clear_confirm_title)
            .setMessage(R.string.wm_workspace_clear_confirm_message)
            .setNegativeButton(R.string.wm_workspace_clear_confirm_cancel, null)
            .setPositiveButton(R.string.wm_workspace_clear_confirm_ok) { _, _ ->
                lifecycleScope.launch {
                    viewModel?.reset()
                    // Temp files are released while the list still holds the items they belong to.
                    releaseUploadPreviewTempsIfAny()
                    items.clear()
                    if (::listAdapter.isInitialized) {
                        listAdapter.notifyDataSetChanged()
                    }
                    // The player is released before the selection is cleared and the session state
                    // reset, and only then does the new pick flow start.
                    binding.playerWorkspace.release()
                    currentPlayingId = null
                    resetWorkspaceSessionUi()
                    updateBatchModalTitle()
                    when (action) {
                        WorkspacePanelAction.SINGLE -> notifyChooseVideo()
                        WorkspacePanelAction.BATCH -> onChooseBatch(null)
                    }
                }
            }
            .show()
    }

    internal fun showInvalidLinkDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.wm_invalid_link_title)
            .setMessage(R.string.wm_invalid_link_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun rollbackProcessedTabUi() {
        // Cleared before the replay so its default forceReload, which reads this flag at call
        // time, is false here.
        hasEnteredProcessedTabFlow = false
        processedVideoUrl = null
        updateProcessModeTabLabel()
        replayOriginalForCurrentSelection()
    }

    internal fun setWorkspaceUploadProgressVisible(visible: Boolean) {
        binding.layoutWorkspaceUploadProgress.apply {
            this.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // Upload is always locked during an upload. Batch and link entries are touched only when
        // those features are enabled, so otherwise their state is left alone.
        binding.btnWorkspacePanelUpload.isEnabled = !visible
        if (appInfo.dataDictionary.resolvedBatchlink()) {
            binding.btnWorkspacePanelBatch.isEnabled = !visible
        }
        if (appInfo.dataDictionary.resolvedLnkimp()) {
            binding.tvWorkspacePanelLink.isEnabled = !visible
        }
        //上传中保持屏幕常亮
        WmKeepScreenOn.set(this, visible)
    }

    private fun setupWorkspacePlayerChrome() {
        binding.btnWorkspacePlayFull.setOnClickListener {
            WmEventTracker.click("工作台", "播放完整视频")
            playFullWorkspaceVideo()
        }
        binding.tvWorkspaceFreeTrialSaveOverlay.setOnClickListener {
            WmEventTracker.click("工作台", "立即保存")
            onWorkspaceDownloadProcessedClick()
        }
        binding.playerWorkspace.setGSYVideoProgressListener { _, _, currentPos, _ ->
            if (!workspaceFreeTrialSaveOverlayActive()) return@setGSYVideoProgressListener
            val dur = runCatching { binding.playerWorkspace.duration }.getOrDefault(0L)
            if (dur <= 0L) return@setGSYVideoProgressListener
            // The overlay is shown once playback is within 80 ms of the preview mark.
            if (currentPos >= WmFreeTrialPreviewCap.saveOverlayMarkMs(dur) - 80L) {
                showWorkspaceFreeTrialSaveOverlay()
            }
        }
        binding.playerWorkspace.setListener(object : WmWorkspacePlayerGSYListener() {
            override fun onPrepared(url: String?, vararg objects: Any?) {
                binding.flWorkspacePlayerLoadingOverlay.visibility = View.GONE
                syncWorkspacePlayerDragSeek()
            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                // The end-of-playback chrome applies only to the original tab during a free trial.
                if (!workspaceViewingOriginal) return
                if (!workspaceFreeTrialSaveOverlayActive()) return
                binding.playerWorkspace.onVideoPause()
                binding.tvWorkspaceFreeTrialSaveOverlay.visibility = View.GONE
                binding.flWorkspacePlayerChrome.visibility = View.VISIBLE
                binding.btnWorkspacePlayFull.visibility = View.VISIBLE
            }

            override fun onPlayError(url: String?, vararg objects: Any?) {
                binding.flWorkspacePlayerLoadingOverlay.visibility = View.GONE
                val err = objects.getOrNull(0)?.toString().orEmpty()
                val isNoExport = WmFreeTrialPreviewCap.isServerNoExportErrorHint(err)
                // A no-export error leads to the VIP flow only on the original tab with the trial
                // overlay active. Other errors get a user-facing toast.
                if (workspaceViewingOriginal &&
                    workspaceFreeTrialSaveOverlayActive() &&
                    isNoExport
                ) {
                    showWorkspaceFreeTrialExportBlocked()
                    return
                }
                val userMsg = WmPlaybackErrorUtil.userFacingMessage(this@WmWorkspaceActivity, err)
                ToastUtils.show(userMsg)
            }

        })
        syncWorkspacePlayerDragSeek()
    }

    private fun showWorkspaceFreeTrialSaveOverlay() {
        if (!workspaceFreeTrialSaveOverlayActive()) return
        binding.tvWorkspaceFreeTrialSaveOverlay.apply {
            // Progress callbacks repeat, so this return keeps the event from being tracked again
            // while the overlay is already visible.
            if (visibility == View.VISIBLE) return
            visibility = View.VISIBLE
        }
        WmEventTracker.use("工作台", "展示保存引导")
    }

    private fun showWorkspaceFreeTrialExportBlocked() {
        WmEventTracker.click("工作台", "免费体验导出拦截")
        ToastUtils.show(getString(R.string.wm_record_export_no_permission_toast))
        openVipWithRetention()
    }

    private fun showWorkspacePlayerLoading() {
        binding.flWorkspacePlayerLoadingOverlay.visibility = View.VISIBLE
    }
}
