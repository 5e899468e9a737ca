package com.jm.qsy.ui.wm

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseActivity
import com.common.frame.listener.BindEventListener
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmApiModelHolder
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmInpaintMask
import com.jm.qsy.bean.wm.WmProcessPickResult
import com.jm.qsy.bean.wm.WmQuotaGate
import com.jm.qsy.bean.wm.WmSubtitleRegion
import com.jm.qsy.bean.wm.WmWorkspaceBatchRunner
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.databinding.ActivityWmWorkspaceBinding
import java.util.ArrayDeque
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {

    internal val items = ArrayList<WmWorkspaceItem>()
    internal lateinit var listAdapter: WmWorkspaceFileAdapter
    internal var wmPollJob: Job? = null
    internal var wmActiveTaskNo: String? = null
    internal var wmProcessType: String = "VIDEO_LOGO_ERASE"
    internal var currentPlayingId: Long? = null
    internal var currentWorkspaceVideoUrl: String? = null
    internal var processedVideoUrl: String? = null
    /** 当前展示的是否为「原视频」Tab（true=原视频，false=处理后视频）。 */
    internal var workspaceViewingOriginal: Boolean = true
    internal var hasEnteredProcessedTabFlow: Boolean = false

    private var pendingThumbLoadedForUrl: String? = null
    internal var viapiJobRunning: Boolean = false
    private var pendingBatchSubtitleQueue: ArrayDeque<WmWorkspaceItem>? = null
    private var pendingBatchSubtitleCurrentItem: WmWorkspaceItem? = null
    private var pendingBatchSubtitleItemsForRunner: List<WmWorkspaceItem>? = null
    private val pendingBatchSubtitleRegions: MutableMap<Long, WmSubtitleRegion> = LinkedHashMap()
    private var batchSubtitleRegionIndex: Int = 0
    private var batchSubtitleRegionTotal: Int = 0

    private var workspaceFreeTrialSaveOverlayMode: Boolean = false

    /** 处理失败提示，按素材的 source key 记录。 */
    internal val processFailMessagesBySourceKey = LinkedHashMap<Long, String>()

    /**
     * Every resume is guarded by isActive because tapping a button also fires the dismiss
     * listener. Only the first signal counts, and a second resume would throw.
     */
    private suspend fun awaitClearCurrentListConfirm(): Boolean = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { cont ->
            val dialog = WmAlertDialog.Builder(this@WmWorkspaceActivity)
                .setMessage(getString(R.string.wm_workspace_clear_current_list_message))
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    if (cont.isActive) cont.resume(true)
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    if (cont.isActive) cont.resume(false)
                }
                .setCancelable(true)
                .setOnCancelListener {
                    if (cont.isActive) cont.resume(false)
                }
                .create()
            // Dismissal that follows a button tap or cancel is ignored by the isActive guard. Any
            // other dismissal counts as a decline.
            dialog.setOnDismissListener {
                if (cont.isActive) cont.resume(false)
            }
            dialog.show()
            if (cont.isActive) {
                // If the waiting coroutine is cancelled, the dialog is closed so it does not
                // outlive the caller.
                cont.invokeOnCancellation {
                    runCatching { dialog.dismiss() }
                }
            }
        }
    }

    /**
     * Returns true only when neither a single job nor the batch runner is active. A true result
     * sets viapiJobRunning, so the caller must later call endWorkspaceProcessGuard to release it.
     * Old failure marks are cleared first so the new run starts clean.
     */
    internal fun beginWorkspaceProcessGuard(): Boolean {
        if (!viapiJobRunning && !WmWorkspaceBatchRunner.isActive) {
            viapiJobRunning = true
            clearProcessFailStateForNewRun()
            return true
        }
        ToastUtils.show(getString(R.string.wm_workspace_processing_active))
        return false
    }

    internal fun buildGhostcutMasks(processType: String, region: WmSubtitleRegion?): List<WmInpaintMask> {
        val result = WmProcessPickResult.decode(processType)
        // Pro modes other than REGION_ERASE and SHORT_VIDEO get no masks.
        if (result.isPro && result.proMode != "REGION_ERASE" && result.proMode != "SHORT_VIDEO") {
            return emptyList()
        }
        if (processType == "VIDEO_MOVING_ERASE") {
            return emptyList()
        }
        // Subtitle erase uses the OCR-only mode. Every other type erases the whole region, and a
        // null region falls back to DEFAULT_BOTTOM.
        val mode = if (processType == "VIDEO_SUBTITLE_ERASE") "remove_only_ocr" else "remove"
        return listOf(WmInpaintMask.fromRegion(region ?: WmSubtitleRegion.DEFAULT_BOTTOM, mode))
    }

    private fun cancelBatchProcessUi() {
        binding.flWorkspaceBatchModal.visibility = View.GONE
        endWorkspaceProcessGuard()
    }

    internal fun cancelBatchSubtitleRegionFlow() {
        clearBatchSubtitleRegionState()
        cancelBatchProcessUi()
    }

    internal fun cancelWmPolling() {
        wmPollJob?.cancel()
        wmPollJob = null
    }

    private fun clearBatchSubtitleRegionState() {
        pendingBatchSubtitleQueue = null
        pendingBatchSubtitleCurrentItem = null
        pendingBatchSubtitleItemsForRunner = null
        pendingBatchSubtitleRegions.clear()
        batchSubtitleRegionIndex = 0
        batchSubtitleRegionTotal = 0
    }

    internal fun clearPlayerToIdle() {
        workspaceFreeTrialSaveOverlayMode = false
        hideWorkspaceFreeTrialSaveOverlay()
        currentWorkspaceVideoUrl = null
        pendingThumbLoadedForUrl = null
        cancelWmPolling()
        wmActiveTaskNo = null
        hideAsyncProcessUi()
        binding.flWorkspacePlayerProcessingOverlay.visibility = View.GONE
        binding.flWorkspacePendingProcessOverlay.visibility = View.GONE
        binding.ivWorkspaceVideoCover.visibility = View.GONE
        binding.btnWorkspacePlayFull.visibility = View.GONE
        // Player errors during teardown are swallowed so the rest of the idle reset still takes
        // effect.
        try {
            binding.playerWorkspace.setAwaitingManualStart(false)
            binding.playerWorkspace.setPauseAfterPrepared(false)
            binding.playerWorkspace.release()
        } catch (e: Exception) {
        }
    }

    private fun clearProcessFailForItem(item: WmWorkspaceItem) {
        val sourceKey = workspaceItemSourceKey(item)
        processFailMessagesBySourceKey.remove(sourceKey)
        // Items are matched by source key rather than id, so the row that shares the key has its
        // failure status cleared.
        val index = items.indexOfFirst { workspaceItemSourceKey(it) == sourceKey }
        if (index >= 0) {
            // Status is compared after trim and upper-casing, so " failed " also counts as a
            // failure.
            when (items[index].taskStatus?.trim()?.uppercase(Locale.ROOT).orEmpty()) {
                "FAIL", "ERROR", "FAILED" -> {
                    items[index] = items[index].copy(taskStatus = null)
                    // This can run before the adapter is set up, in which case only the data
                    // changes.
                    if (::listAdapter.isInitialized) {
                        listAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    private fun clearProcessFailStateForNewRun() {
        processFailMessagesBySourceKey.clear()
        var changed = false
        for (i in 0 until items.size) {
            when (items[i].taskStatus?.trim()?.uppercase(Locale.ROOT).orEmpty()) {
                "FAIL", "ERROR", "FAILED" -> {
                    items[i] = items[i].copy(taskStatus = null)
                    changed = true
                }
            }
        }
        if (changed && ::listAdapter.isInitialized) {
            listAdapter.notifyDataSetChanged()
        }
        refreshProcessFailUi()
    }

    internal suspend fun clearWorkspaceItemsForRepick() {
        // With an empty list nothing is reset, including the player and tabs.
        if (items.isEmpty()) return
        withContext(Dispatchers.IO) {
        }
        resetWorkspaceSessionUi()
        items.clear()
        listAdapter.notifyDataSetChanged()
        updateListChrome()
        clearPlayerToIdle()
        currentPlayingId = null
        workspaceViewingOriginal = true
        applyWorkspaceTabStyles()
    }

    internal fun commitBatchItemFailed(item: WmWorkspaceItem) {
        rememberProcessFail(item, getString(R.string.wm_process_failed))
    }

    internal fun commitBatchItemSuccess(item: WmWorkspaceItem, out: String) {
        val sourceUrl = item.publicUrl.trim()
        val resultUrl = out.trim()
        // A result identical to the source only triggers a toast. It is still recorded as a
        // success.
        if (resultUrl == sourceUrl) {
            ToastUtils.show(getString(R.string.wm_workspace_processed_same_as_source))
        }
        clearProcessFailForItem(item)
        val index = items.indexOfFirst { it.id == item.id }
        if (index >= 0) {
            items[index] = items[index].copy(processedVideoUrl = resultUrl, taskStatus = "SUCCEEDED")
            listAdapter.notifyItemChanged(index)
        }
        val runner = WmWorkspaceBatchRunner
        // This branch applies only when no batch is active or finished. During a batch, only the
        // quota is refreshed.
        if (!runner.isActive && !runner.allDone) {
            // When the item has no sourceId, its own id is used instead.
            insertWmProcessedRecord(resultUrl, sourceUrl, item.id, item.sourceId ?: item.id)
            if (currentPlayingId == item.id) {
                cancelWmPolling()
                wmActiveTaskNo = null
                hideAsyncProcessUi()
                processedVideoUrl = resultUrl
                hasEnteredProcessedTabFlow = true
                updateProcessModeTabLabel()
                updateWorkspacePrimaryActionButton()
                // While the original tab is shown, playback is left alone and only the tabs and
                // covers are updated.
                if (workspaceViewingOriginal) {
                    hideWorkspacePlayerLoading()
                    binding.ivWorkspaceVideoCover.visibility = View.GONE
                    applyWorkspaceTabStyles()
                    updatePlayerSectionVisibility()
                } else {
                    workspaceViewingOriginal = false
                    applyWorkspaceTabStyles()
                    updatePlayerSectionVisibility()
                    play(resultUrl)
                }
                refreshWmQuotaSnapshot()
            }
            return
        }
        refreshWmQuotaSnapshot()
    }

    private fun currentWorkspaceItem(): WmWorkspaceItem? {
        val playingId = currentPlayingId
        if (playingId != null) {
            val item = items.firstOrNull { it.id == playingId }
            if (item != null) return item
        }
        // Falls back to the only item when nothing matches the playing id. Returns null when the
        // list is empty or holds several items.
        return items.singleOrNull()
    }

    internal fun deleteItem(item: WmWorkspaceItem) {
        WmEventTracker.click("工作台", "删除素材", "id=" + item.id)
        val id = item.id
        lifecycleScope.launch {
            // The index is looked up again inside the coroutine because the list may change before
            // it runs. An item that is already gone is a no-op.
            val index = items.indexOfFirst { it.id == id }
            if (index >= 0) {
                items.removeAt(index)
                listAdapter.notifyItemRemoved(index)
                updateListChrome()
            }
        }
    }

    internal fun effectivePanelUploadProcessType(): String =
        if (WmApiModelHolder.isGhostcut) WmRegionConfirmLauncher.ghostcutUploadProcessTypeHint() else wmProcessType

    internal fun endWorkspaceProcessGuard() {
        viapiJobRunning = false
        updateWorkspacePrimaryActionButton()
    }

    internal suspend fun ensureWorkspaceItemsQuota(
        targets: List<WmWorkspaceItem>,
        fallbackProcessType: String
    ): Boolean {
        // Items that already have a processed URL need no quota.
        val pending = targets.filter { it.processedVideoUrl.isNullOrBlank() }
        for (item in pending) {
            var processType = item.processType?.trim().orEmpty()
            if (processType.isEmpty()) {
                processType = fallbackProcessType.trim()
            }
            // Stops at the first item with no usable process type or no quota. An empty pending
            // list returns true.
            if (processType.isEmpty()) return false
            if (!WmQuotaGate.ensureWorkspaceProcess(this, processType, listOf(item))) return false
        }
        return true
    }
}
