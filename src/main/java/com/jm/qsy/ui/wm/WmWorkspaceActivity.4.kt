package com.jm.qsy.ui.wm

import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseActivity
import com.common.frame.extension.navigateTo
import com.common.frame.listener.BindEventListener
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmApiModelHolder
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmProcessPickResult
import com.jm.qsy.bean.wm.WmWorkspaceBatchRunner
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.bean.wm.WmWorkspaceProcessPending
import com.jm.qsy.constant.showWmProFullEraseConfirmTip
import com.jm.qsy.databinding.ActivityWmWorkspaceBinding
import com.jm.qsy.manager.PermissionManager
import com.jm.qsy.manager.PictureManager
import com.jm.qsy.ui.main.MainActivity
import com.jm.qsy.widget.WmProFullEraseConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@BindEventListener
class WmWorkspaceActivity :
    BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {

    internal lateinit var listAdapter: WmWorkspaceFileAdapter
    internal val items = ArrayList<WmWorkspaceItem>()
    internal var currentPlayingId: Long? = null
    internal var wmProcessType: String = "VIDEO_LOGO_ERASE"
    internal var wmActiveTaskNo: String? = null
    internal var processedVideoUrl: String? = null
    internal var asyncThumbLoadedForUrl: String? = null
    private var pendingThumbLoadedForUrl: String? = null
    internal var viapiJobRunning = false
    internal var workspaceAsyncUiVisible = false
    private var sessionPaidExportEntitled = false
    /** 是否已进入过「处理后」流程。 */
    internal var hasEnteredProcessedTabFlow = false
    internal var workspaceViewingOriginal = true

    private val uploadConfirmLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) {
                // Cancelling the confirm page releases the process guard, so a later generate tap
                // is not blocked by a run that never started.
                endWorkspaceProcessGuard()
                return@registerForActivityResult
            }
            val returned = result.data?.getParcelableArrayListExtra<WmWorkspaceItem>(
                WmGhostcutRegionActivity.EXTRA_WORKSPACE_ITEMS
            )
            // Only the processType of items already in the list is updated from the confirm page;
            // returned items with no matching source key are dropped.
            mergeWorkspaceItemsFromConfirm(returned)
            performWorkspaceGenerateClick()
        }

    enum class WorkspacePanelAction {
        SINGLE,
        BATCH,
    }

    private val subtitleRegionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) return@registerForActivityResult
            val returned = result.data?.getParcelableArrayListExtra<WmWorkspaceItem>(
                WmSubtitleRegionActivity.EXTRA_WORKSPACE_ITEMS
            ) ?: return@registerForActivityResult
            mergeWorkspaceItemsFromConfirm(returned)
            refreshList()
            maybeStartAutoProcessFromRegion()
        }

    private val ghostcutRegionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != RESULT_OK) return@registerForActivityResult
            val returned = result.data?.getParcelableArrayListExtra<WmWorkspaceItem>(
                WmGhostcutRegionActivity.EXTRA_WORKSPACE_ITEMS
            ) ?: return@registerForActivityResult
            mergeWorkspaceItemsFromConfirm(returned)
            refreshList()
            maybeStartAutoProcessFromRegion()
        }

    private fun launchRegionPicker(inputUrl: String, batchIndex: Int = 0, batchTotal: Int = 0) {
        if (WmApiModelHolder.isGhostcut()) {
            ghostcutRegionLauncher.launch(
                WmGhostcutRegionActivity.intentNew(
                    this,
                    inputUrl,
                    wmProcessType,
                    batchIndex,
                    batchTotal,
                )
            )
        } else {
            subtitleRegionLauncher.launch(
                WmSubtitleRegionActivity.intent(
                    this,
                    inputUrl,
                    wmProcessType,
                    batchIndex,
                    batchTotal,
                )
            )
        }
    }

    /** 工作台单文件上传：打开视频选择器。 */
    internal fun launchSinglePickAndUpload() {
        // The picker result is handled by the listener; this call only opens the picker.
        PictureManager.selectSingleVideo("选择视频", this, launchSinglePickAndUploadListener(this))
    }

    internal fun launchSinglePickAndUploadGhostcut() {
        PictureManager.selectSingleVideo("选择视频", this, launchSinglePickAndUploadGhostcutListener(this))
    }

    /** 按来源键去重（保留首次出现的条目）后打开上传确认页。 */
    internal fun launchUploadConfirmForBatch(pending: List<WmWorkspaceItem>) {
        // LinkedHashMap keeps pick order, and the first item per source key wins. For example,
        // three picks where two share a source key give two items and the duplicate toast.
        val uniqueBySource = LinkedHashMap<Long, WmWorkspaceItem>(pending.size)
        for (item in pending) {
            val key = workspaceItemSourceKey(item)
            if (key !in uniqueBySource) uniqueBySource[key] = item
        }
        val deduped = uniqueBySource.values.toList()
        // If nothing is left to confirm, the guard is released here because the confirm page,
        // which would normally end it, never opens.
        if (deduped.isEmpty()) {
            endWorkspaceProcessGuard()
            return
        }
        if (deduped.size < pending.size) {
            ToastUtils.show(getString(R.string.wm_workspace_batch_skip_duplicate))
        }
        uploadConfirmLauncher.launch(
            WmGhostcutRegionActivity.intentUploadConfirmForWorkspace(this, ArrayList(deduped), wmProcessType)
        )
    }

    internal fun loadWorkspaceAsyncThumbnailIfNeeded() {
        if (!workspaceAsyncUiVisible) return
        val url = resolveCurrentOriginalVideoUrl() ?: return
        val b = getBinding()
        // A repeat call is skipped only while the cover still holds a drawable; if the drawable
        // was cleared, the same URL loads again.
        if (asyncThumbLoadedForUrl == url && b.ivWorkspaceVideoCover.drawable != null) return
        // The marker is set before the IO load starts, so calls made while it is still loading do
        // not start a second load.
        asyncThumbLoadedForUrl = url
        lifecycleScope.launch(Dispatchers.IO) { loadWorkspaceAsyncThumbnailTask(url) }
    }

    /** 从指定视频 URL 抽帧（不经过 pending cache key 切换）。 */
    private fun loadWorkspaceCoverFrameFromUrl(url: String) {
        val key = url.trim()
        if (key.isEmpty()) return
        ensureWorkspaceOriginalThumbImageView()
        lifecycleScope.launch(Dispatchers.IO) { loadWorkspaceCoverFrameTask(key) }
    }

    private fun loadWorkspacePendingThumbnailIfNeeded() {
        val url = resolveCurrentOriginalVideoUrl() ?: return
        val b = getBinding()
        if (pendingThumbLoadedForUrl == url && b.ivWorkspaceVideoCover.drawable != null) return
        pendingThumbLoadedForUrl = url
        lifecycleScope.launch(Dispatchers.IO) { loadWorkspacePendingThumbnailTask(url) }
    }

    private fun logWorkspaceDiag(msg: String) {
        Log.w("WmWorkspace", msg)
    }

    internal fun markBatchProcessComplete(anyFail: Boolean) {
        viapiJobRunning = false
        showBatchProcessModal(false)
        updateWorkspacePrimaryActionButton()
        refreshWmQuotaSnapshot()
        // The adapter may not be created yet when a batch finishes, so the list refresh is skipped
        // then.
        if (::listAdapter.isInitialized) {
            listAdapter.notifyDataSetChanged()
        }
        refreshProcessFailUi()
    }

    internal fun markSessionExportEntitledAfterQuotaOk() {
        // The entitlement is taken as a snapshot when the quota check passes; it does not follow
        // later privilege changes.
        sessionPaidExportEntitled = hasWmProcessedPlaybackPrivilege()
    }

    /** 从区域页返回后自动开始处理。 */
    private fun maybeStartAutoProcessFromRegion() {
        // The extra is removed so auto-processing runs at most once per intent, even if a region
        // page returns again.
        if (!intent.getBooleanExtra("autoProcess", false)) return
        intent.removeExtra("autoProcess")
        // The pending masks are consumed once; a second consume returns null and auto-processing
        // is skipped with a diagnostic log.
        val pending = WmWorkspaceProcessPending.consume()
        if (pending == null) {
            logWorkspaceDiag("auto process skipped: pending masks consumed or missing")
            return
        }
        mergeWorkspaceItemsFromConfirm(pending.items)
        logWorkspaceDiag("auto process start items=${items.size}")
        WmEventTracker.clickWorkspaceProcessNow(
            WmEventTracker.processTypeMode(wmProcessType, "count=${items.size}|auto=1"),
        )
        // Only the multi-item path takes the process guard here; a single item starts directly,
        // and an empty list does nothing.
        if (items.size > 1) {
            if (!beginWorkspaceProcessGuard()) return
            updateWorkspacePrimaryActionButton()
            lifecycleScope.launch { autoProcessMultiTask(pending) }
        } else if (items.size == 1) {
            lifecycleScope.launch { autoProcessSingleTask(pending) }
        }
    }

    private fun mergeWorkspaceItemsFromConfirm(returned: ArrayList<WmWorkspaceItem>?) {
        if (returned.isNullOrEmpty()) return
        // If returned holds duplicate source keys, the last one wins in this map.
        val retMap = returned.associateBy { workspaceItemSourceKey(it) }
        for (i in items.indices) {
            val ret = retMap[workspaceItemSourceKey(items[i])] ?: continue
            items[i] = items[i].copy(
                processType = ret.processType?.trim().orEmpty().ifEmpty { items[i].processType },
            )
        }
    }

    /** 是否需要先圈选擦除区域。 */
    internal fun needsEraseRegionPick(): Boolean {
        // Pro picks need a region only for these three modes. Non-pro picks need one always under
        // Ghostcut, otherwise only for subtitle or logo erase.
        val pick = WmProcessPickResult.decode(wmProcessType)
        if (pick.isPro) {
            return pick.proMode == "REGION_ERASE" ||
                pick.proMode == "SHORT_VIDEO" ||
                pick.proMode == "FULL_ERASE"
        }
        if (WmApiModelHolder.isGhostcut()) return true
        return wmProcessType == "VIDEO_SUBTITLE_ERASE" ||
            wmProcessType == "VIDEO_LOGO_ERASE"
    }

    private fun needsProFullEraseConfirm(): Boolean {
        if (!showWmProFullEraseConfirmTip) return false
        val pick = WmProcessPickResult.decode(wmProcessType)
        return pick.isPro && pick.proMode == "FULL_ERASE"
    }

    private fun onBatchQueryResultClick() {
        WmEventTracker.click("工作台", "批量-查看结果")
        val runner = WmWorkspaceBatchRunner
        // Results can be viewed only after every batch task is done; before that, only a hint is
        // shown.
        if (!runner.allDone) {
            showAsyncQueryProcessingHint()
            return
        }
        getBinding().flWorkspaceBatchModal.isGone = true
        // The batch runner is reset before leaving, so the next workspace session starts without
        // this batch's state.
        runner.resetForNewWorkspaceSession()
        viapiJobRunning = false
        updateWorkspacePrimaryActionButton()
        navigateTo(MainActivity::class.java, "tabName" to "record")
        finish()
    }

    private fun onPanelBatchUpload() {
        WmEventTracker.click("工作台", "面板-批量上传")
        if (WmApiModelHolder.isGhostcut()) {
            if (items.isEmpty()) {
                launchBatchPickAndUploadGhostcut()
            } else {
                showReplaceThen(WorkspacePanelAction.BATCH)
            }
        } else {
            WmProcessTypePickSheet.show(this, wmProcessType, panelBatchUploadListener(this))
        }
    }

    private fun onPanelLinkImport() {
        WmEventTracker.click("工作台", "面板-链接导入")
        if (WmApiModelHolder.isGhostcut()) {
            showLinkImportDialog()
        } else {
            WmProcessTypePickSheet.show(this, wmProcessType, panelLinkImportListener(this))
        }
    }

    private fun onPanelSingleUpload() {
        WmEventTracker.click("工作台", "面板-单文件上传")
        if (WmApiModelHolder.isGhostcut()) {
            if (items.isEmpty()) {
                launchSinglePickAndUploadGhostcut()
            } else {
                showReplaceThen(WorkspacePanelAction.SINGLE)
            }
        } else {
            WmProcessTypePickSheet.show(this, wmProcessType, panelSingleUploadListener(this))
        }
    }

    private fun onProcessSideTabClick() {
        WmEventTracker.click(
            "工作台",
            "Tab-处理后",
            WmEventTracker.processTypeMode(wmProcessType),
        )
        // Once the processed flow has been entered, this tab always shows the processed video.
        // While a job runs, only the tab style changes.
        if (hasEnteredProcessedTabFlow) {
            // 已经进入过“处理后”成品视图后，每次再点都直接切到处理成品播放。
            workspaceViewingOriginal = false
            applyWorkspaceTabStyles()
            if (!viapiJobRunning) {
                val playUrl = processedVideoUrl
                if (!playUrl.isNullOrBlank()) {
                    play(playUrl)
                } else {
                    ToastUtils.show(getString(R.string.wm_workspace_processing_active))
                }
            }
            return
        }

        // 尚未进入处理后流程时：已停在「处理后」Tab 再次点击，
        // 则在 VIDEO_LOGO_ERASE 与 VIDEO_SUBTITLE_ERASE 间切换 processType。
        val alreadyOnProcessedTab = !workspaceViewingOriginal
        workspaceViewingOriginal = false
        if (
            alreadyOnProcessedTab &&
            wmProcessType != "VIDEO_MOVING_ERASE" &&
            !WmProcessPickResult.decode(wmProcessType).isPro
        ) {
            wmProcessType = if (wmProcessType == "VIDEO_LOGO_ERASE") {
                "VIDEO_SUBTITLE_ERASE"
            } else {
                "VIDEO_LOGO_ERASE"
            }
        }
        updateProcessModeTabLabel()
        applyWorkspaceTabStyles()
    }

    private fun replayOriginalIfViewing() {
        // No replay while finishing, because the player is being torn down.
        if (!isFinishing && workspaceViewingOriginal) {
            replayOriginalForCurrentSelection(showError = false, forceReload = true)
        }
    }

    private fun onWorkspaceDownloadProcessedClick() {
        WmEventTracker.click("工作台", "下载处理后视频")
        val url = processedVideoUrl?.trim().orEmpty()
        // With no processed URL, the tap does nothing and shows no message.
        if (url.isEmpty()) return
        if (viapiJobRunning) {
            ToastUtils.show(getString(R.string.wm_record_export_processing))
            return
        }
        // Exporting without the playback privilege goes to the free-trial block instead of the
        // storage permission request.
        if (!hasWmProcessedPlaybackPrivilege()) {
            showWorkspaceFreeTrialExportBlocked()
            return
        }
        PermissionManager.requireStorePermission(
            getString(R.string.wm_workspace_download_full_video),
            downloadProcessedPermissionListener(url),
        )
    }

    private fun onWorkspaceGenerateClick() {
        WmEventTracker.clickWorkspaceProcessNow(
            WmEventTracker.processTypeMode(wmProcessType, "count=${items.size}"),
        )
        if (viapiJobRunning) {
            ToastUtils.show(getString(R.string.wm_workspace_processing_active))
            return
        }
        if (items.isEmpty()) {
            ToastUtils.show(getString(R.string.wm_workspace_need_video_for_process))
            return
        }
        // Pro full erase needs the confirm dialog first; generation then depends on the dialog
        // callbacks, not on this method.
        if (needsProFullEraseConfirm()) {
            WmProFullEraseConfirmDialog.show(
                this,
                proFullEraseCallbackOne(),
                proFullEraseCallbackTwo(),
            )
            return
        }
        performWorkspaceGenerateClick()
    }

    private fun onWorkspaceQueryTaskClick() {
        WmEventTracker.click("工作台", "查询任务进度", wmActiveTaskNo ?: "")
        lifecycleScope.launch { queryWorkspaceTaskTask() }
    }

    internal fun openGhostcutRegionAfterUpload(uploaded: List<WmWorkspaceItem>) {
        if (uploaded.isEmpty()) return
        WmRegionConfirmLauncher.openFromUpload(this, ArrayList(uploaded))
        finish()
    }

    private fun openVipWithRetention() {
        WmVipNavigator.openVip(this, resolveVipRetentionContext())
    }
    internal fun performWorkspaceGenerateClick() {
        // More than one item runs as a guarded batch; a second tap while the guard is held returns
        // here.
        if (items.size > 1) {
            if (!beginWorkspaceProcessGuard()) return
            updateWorkspacePrimaryActionButton()
            lifecycleScope.launch { performMultiWorkspaceTask() }
        } else {
            // The single path reads items[0], so it needs a non-empty list. A selection the user
            // already made is kept.
            if (currentPlayingId == null) {
                currentPlayingId = items[0].id
            }
            lifecycleScope.launch { performSingleWorkspaceTask() }
        }
    }
}
