package com.jm.qsy.ui.wm

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseActivity
import com.common.frame.listener.BindEventListener
import com.jm.qsy.MyApp
import com.jm.qsy.R
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.bean.wm.WmEntitlementHelper
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmInpaintMask
import com.jm.qsy.bean.wm.WmProcessPickResult
import com.jm.qsy.bean.wm.WmProcessTypeLabels
import com.jm.qsy.bean.wm.WmQuotaPayload
import com.jm.qsy.bean.wm.WmSourceProcessData
import com.jm.qsy.bean.wm.WmSubtitleRegion
import com.jm.qsy.bean.wm.WmWorkspaceBatchRunner
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.bean.wm.WmWorkspaceProcessPending
import com.jm.qsy.bean.wm.inpaintMasksFromIntent
import com.jm.qsy.constant.isMember
import com.jm.qsy.databinding.ActivityWmWorkspaceBinding
import com.jm.qsy.manager.PermissionManager
import com.jm.qsy.manager.PictureManager
import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView
import java.util.ArrayDeque
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.launch

@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {
    /* 当前工作台列表 */
    internal val items = ArrayList<WmWorkspaceItem>()

    /* 当前选中处理类型，默认 VIDEO_LOGO_ERASE */
    internal var wmProcessType: String = "VIDEO_LOGO_ERASE"

    /* 当前异步 wm 任务编号；无则 null */
    internal var wmActiveTaskNo: String? = null

    /* 最近一次额度快照；无则 null */
    internal var wmQuotaSnapshot: WmQuotaPayload? = null

    /** 会话内是否已获得观看已处理结果的权限 */
    private var sessionPaidExportEntitled: Boolean = false

    /** 处理成功的结果地址；未处理为 null */
    internal var processedVideoUrl: String? = null

    /** 工作台播放器当前绑定的地址 */
    internal var currentWorkspaceVideoUrl: String? = null

    /** 异步处理界面已加载封面对应的地址 */
    internal var asyncThumbLoadedForUrl: String? = null

    /* viapi 单次 source 处理进行中 */
    internal var viapiJobRunning: Boolean = false

    /** 异步处理界面是否显示 */
    internal var workspaceAsyncUiVisible: Boolean = false

    /** 各条目处理报错文案，按条目 source key 保存 */
    internal val processFailMessagesBySourceKey = mutableMapOf<Long, String>()

    /** 等待区域选择结果的单条处理条目 */
    internal var pendingSingleProcessItem: WmWorkspaceItem? = null

    /** 批量选区：待选区条目队列 */
    private var pendingBatchSubtitleQueue: ArrayDeque<WmWorkspaceItem>? = null

    /** 批量选区：当前正等待区域结果的条目 */
    private var pendingBatchSubtitleCurrentItem: WmWorkspaceItem? = null

    /** 选区完成后交给批量 runner 的条目 */
    private var pendingBatchSubtitleItemsForRunner: List<WmWorkspaceItem>? = null

    /** 批量选区总条数 */
    private var batchSubtitleRegionTotal = 0

    /** 当前选区条目序号，从 1 起 */
    private var batchSubtitleRegionIndex = 0

    /** 按条目 source key 保存的字幕擦除区域 */
    private val pendingBatchSubtitleRegions = mutableMapOf<Long, WmSubtitleRegion>()

    /** 按条目 source key 保存的涂抹遮罩，ghostcut 选区使用 */
    private val pendingBatchInpaintMasks = mutableMapOf<Long, List<WmInpaintMask>>()

    /** 播放器没有 ImageView 封面时补一个黑底封面 */
    private fun ensureWorkspaceOriginalThumbImageView() {
        val playerWorkspace: GSYVideoControlView = binding.playerWorkspace
        // An existing ImageView cover is kept. Only a cover of another view type, or none, is
        // replaced.
        if (playerWorkspace.thumbImageView as? ImageView != null) {
            return
        }
        val view = ImageView(this)
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        view.setBackgroundColor(Color.BLACK)
        // -1 is MATCH_PARENT in both directions, so the black cover fills the player.
        view.layoutParams = FrameLayout.LayoutParams(-1, -1)
        playerWorkspace.thumbImageView = view
    }

    /** 取视频首帧，取不到再试 1 秒处 */
    internal fun extractVideoFrameBitmap(url: String): Bitmap? {
        val path = url.trim()
        if (path.isEmpty()) {
            return null
        }
        val retriever = MediaMetadataRetriever()
        try {
            if (path.startsWith("file://", ignoreCase = true)) {
                // The scheme is removed so the retriever gets a plain file path.
                retriever.setDataSource(path.removePrefix("file://").removePrefix("FILE://"))
            } else if (path.startsWith("/")) {
                retriever.setDataSource(path)
            } else {
                // Anything that is not a local path goes through the headers overload, here with
                // no extra headers.
                retriever.setDataSource(path, HashMap<String, String>())
            }
            // getFrameAtTime takes microseconds: 0 is the start and 1000000L is 1 second in.
            // CLOSEST_SYNC returns the nearest key frame, and a null at 0 falls through to the 1 s
            // try.
            return retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                ?: retriever.getFrameAtTime(1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } finally {
            // Release errors are swallowed so they cannot replace the returned frame or an
            // exception thrown by setDataSource.
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }

    /** 处理失败：停止轮询、隐藏异步界面并回退到处理前状态 */
    internal fun failProcessUiRollback() {
        WmEventTracker.result("工作台", "处理失败回滚", WmEventTracker.processTypeMode(wmProcessType))
        cancelWmPolling()
        wmActiveTaskNo = null
        hideAsyncProcessUi()
        viapiJobRunning = false
        updateWorkspacePrimaryActionButton()
        rollbackProcessedTabUi()
        refreshWmQuotaSnapshot()
        refreshProcessFailUi()
    }

    /** 结束批量选区，把已选区域与遮罩交给批量 runner；无条目则结束处理保护 */
    private fun finishBatchSubtitleRegionFlowAndStartRunner() {
        val runnerItems = pendingBatchSubtitleItemsForRunner
        // Both maps are copied before clearBatchSubtitleRegionState runs, so the runner gets the
        // picks made so far rather than emptied maps. The item list is read before the clear for
        // the same reason.
        val regions = pendingBatchSubtitleRegions.toMap()
        val masks = pendingBatchInpaintMasks.toMap()
        clearBatchSubtitleRegionState()
        // An empty item list is treated like none: the process guard is ended instead of starting
        // the runner.
        if (!runnerItems.isNullOrEmpty()) {
            showBatchProcessModal(true)
            applyBatchRunnerRunningUi()
            WmWorkspaceBatchRunner.start(wmProcessType, runnerItems, regions, masks)
            return
        }
        endWorkspaceProcessGuard()
    }

    /** 毫秒转 m:ss */
    internal fun formatWorkspaceDurationMs(ms: Long): String {
        // Example: 125500 ms gives 125 s, shown as 2:05. 3600000 ms gives 60:00, because minutes
        // are not wrapped into hours. Negative input is clamped to 0:00.
        val totalSeconds = (ms / 1000L).coerceAtLeast(0L)
        val minutes = totalSeconds / 60L
        val seconds = totalSeconds % 60L
        return String.format("%d:%02d", minutes, seconds)
    }

    /** ghostcut 区域选择页返回 */
    private fun onGhostcutRegionPickerResult(result: ActivityResult) {
        handleRegionPickerResult(result.resultCode, result.data, true)
    }

    /** 区域选择页返回结果：批量流程保存选区并继续，单条流程发起处理 */
    private fun handleRegionPickerResult(
        resultCode: Int,
        intent: Intent?,
        ghostcut: Boolean,
    ) {
        if (resultCode == Activity.RESULT_OK) {
            // 批量流程检查
            pendingBatchSubtitleCurrentItem?.let { current ->
                // 清除当前等待条目
                pendingBatchSubtitleCurrentItem = null

                // 检查 Result 里是否带了“应用于全部”标志
                val applySame = intent?.getBooleanExtra("applySameRegion", false) == true

                // A waiting batch item takes precedence over the single-item flow. The current
                // item is cleared before storing, so a second result for the same picker has no
                // item to attach to.
                if (ghostcut) {
                    val masks = intent?.inpaintMasksFromIntent().orEmpty()
                    if (applySame) {
                        // Apply to all: every runner item gets this same mask list, including
                        // items already picked, and the queue is emptied so no further picker
                        // opens.
                        pendingBatchSubtitleItemsForRunner?.forEach { item ->
                            pendingBatchInpaintMasks[workspaceItemSourceKey(item)] = masks
                        }
                        pendingBatchSubtitleQueue?.clear()
                        finishBatchSubtitleRegionFlowAndStartRunner()
                    } else {
                        pendingBatchInpaintMasks[workspaceItemSourceKey(current)] = masks
                        launchNextBatchSubtitleRegion()
                    }
                } else {
                    val region = WmSubtitleRegion.fromIntent(intent)
                    // As in the mask branch, this region overwrites every runner item's earlier
                    // pick and ends the flow now.
                    if (applySame) {
                        // 应用到全部批量条目
                        pendingBatchSubtitleItemsForRunner?.forEach { item ->
                            pendingBatchSubtitleRegions[workspaceItemSourceKey(item)] = region
                        }
                        // 清空待选区队列
                        pendingBatchSubtitleQueue?.clear()
                        // 立即进入批量运行流程
                        finishBatchSubtitleRegionFlowAndStartRunner()
                    } else {
                        // 只保存当前条目的选区，继续下一条
                        pendingBatchSubtitleRegions[workspaceItemSourceKey(current)] = region
                        launchNextBatchSubtitleRegion()
                    }
                }
                // Return here so a batch result never also starts the single-item flow.
                return
            }

            // 单体流程检查
            val slot = pendingSingleProcessItem ?: return
            // Cleared before the coroutine starts, so only one result can consume this item even
            // if another arrives while it runs.
            pendingSingleProcessItem = null
            lifecycleScope.launch {
                val batchProcessType = if (ghostcut) {
                    filterProForCurrentMember(
                        this@WmWorkspaceActivity,
                        AiHubConstants.WM_TYPE_VIDEO_MOVING_ERASE,
                        AiHubConstants.WM_PRO_MODE_FULL_ERASE
                    )
                } else {
                    filterProForCurrentMember(
                        this@WmWorkspaceActivity,
                        wmProcessType,
                        AiHubConstants.WM_PRO_MODE_SUBTITLE_REMOVAL
                    )
                }
                // Nothing has been queued yet, so a null or empty type leaves here without
                // changing any state.
                if (batchProcessType.isNullOrEmpty()) return@launch

                val isSubtitleMode = WmProcessPickResult.decode(batchProcessType).let {
                    it.isPro && it.proMode == AiHubConstants.WM_PRO_MODE_SUBTITLE_REMOVAL
                }
                val region = if (!ghostcut) {
                    if (isSubtitleMode) {
                        // 安全拦截：如果是字幕擦除但没返回区域数据，视为用户取消
                        if (intent == null) return@launch
                        WmSubtitleRegion.fromIntent(intent)
                    } else {
                        // 非字幕模式（如 AUTO_PRO 或兜底的 AUTO），不应该带有字幕区域数据
                        null
                    }
                } else null

                val masks = if (ghostcut) {
                    intent?.inpaintMasksFromIntent().orEmpty()
                } else null

                // Full-screen and moving erase need at least one mask. An empty list ends here
                // before any modal or queue change.
                if (isFullScreenGhostcutBatchPick(batchProcessType) && masks.isNullOrEmpty()) return@launch

                showBatchProcessModal(true)
                val tuned = tunedWmWorkspaceQueuePayload(
                    listOf(slot),
                    batchProcessType,
                    region,
                    masks
                )
                // Items are queued optimistically before the start call. A failed start undoes
                // them through abortWmQueueOnFailure.
                viewModel.enqueueWmOptimisticItems(tuned)
                WmWorkspaceProcessPending.queuePrepared(tuned)

                fireWmWorkspaceStart(tuned).fold(
                    onSuccess = {
                        applyBatchRunnerRunningUi()
                        startWmBatchRunner(tuned, region, masks)
                    },
                    onFailure = {
                        viewModel.abortWmQueueOnFailure(tuned)
                        presentProcessFailure(it.message.orEmpty(), false, WmVipRetentionContext.FAILED_SHEET)
                        pendingBatchSubtitleCurrentItem = null
                    }
                )
            }
        } else {
            // 如果正在等待批量中的某一个，用户取消就终结整个批量流程
            if (pendingBatchSubtitleCurrentItem != null) {
                cancelBatchSubtitleRegionFlow()
            }
        }
    }

    /** 单次 source 处理接口返回结果处理 */
    internal fun handleSourceProcessResponse(
        data: WmSourceProcessData?,
        inputUrl: String,
    ) {
        // The flag and overlay are reset before the result is checked, so both the failure and
        // success paths leave them off.
        viapiJobRunning = false
        binding.flWorkspacePlayerProcessingOverlay.visibility = View.GONE
        // Null data, a null url and a whitespace-only url all count as failure.
        val url = data?.processedVideoUrl?.trim().orEmpty()
        if (url.isEmpty()) {
            presentProcessFailure(getString(R.string.wm_process_failed), false)
            rollbackProcessedTabUi()
            refreshProcessFailUi()
            return
        }
        applyProcessedUrlSuccess(url, inputUrl, sourceIdFromResponse = data?.sourceId)
    }

    /** 上传确认页返回：合并条目后发起处理；无待处理数据则结束处理保护 */
    private fun handleUploadConfirmFromWorkspace() {
        val pending = WmWorkspaceProcessPending.consume()
        // With nothing pending there is nothing to merge or run, so the guard is released here
        // rather than left on.
        if (pending == null) {
            endWorkspaceProcessGuard()
            return
        }
        mergeWorkspaceItemsFromConfirm(pending.items)
        lifecycleScope.launch {
            showBatchProcessModal(true)
            applyBatchRunnerRunningUi()
            // Items from upload confirm carry no regions or masks, hence the empty maps.
            WmWorkspaceBatchRunner.start(wmProcessType, pending.items, emptyMap(), emptyMap())
        }
    }

    /** 会话已获权、会员或额度权益任一满足即可观看已处理结果 */
    private fun hasWmProcessedPlaybackPrivilege(): Boolean =
        sessionPaidExportEntitled || isMember() || WmEntitlementHelper.hasPremiumWmPlaybackAccess(wmQuotaSnapshot)

    internal fun hideAsyncProcessUi() {
        workspaceAsyncUiVisible = false
        asyncThumbLoadedForUrl = null
        refreshAsyncOverlayVisibility()
    }

    internal fun hideWorkspaceFreeTrialSaveOverlay() {
        binding.tvWorkspaceFreeTrialSaveOverlay.visibility = View.GONE
    }

    internal fun hideWorkspacePlayerLoading() {
        binding.flWorkspacePlayerLoadingOverlay.visibility = View.GONE
    }

    private fun onWorkspaceBackClick(view: View) {
        WmEventTracker.click("工作台", "返回")
        finish()
    }

    private fun onPanelSingleUploadClick(view: View) {
        onPanelSingleUpload()
    }

    private fun onPanelBatchUploadClick(view: View) {
        onPanelBatchUpload()
    }

    private fun onPanelLinkImportClick(view: View) {
        onPanelLinkImport()
    }

    private fun onOriginalTabClick(view: View) {
        WmEventTracker.click("工作台", "Tab-原视频")
        replayOriginalForCurrentSelection()
    }

    private fun onProcessTabViewClick(view: View) {
        onProcessSideTabClick()
    }

    private fun onGenerateViewClick(view: View) {
        onWorkspaceGenerateClick()
    }

    private fun onGenerateAltViewClick(view: View) {
        onWorkspaceGenerateClick()
    }

    private fun onQueryTaskViewClick(view: View) {
        onWorkspaceQueryTaskClick()
    }

    private fun onQueryResultViewClick(view: View) {
        onBatchQueryResultClick()
    }

    private fun onDownloadProcessedViewClick(view: View) {
        onWorkspaceDownloadProcessedClick()
    }

    /** 仅有一个条目时删除该条目 */
    private fun onDeleteSingleItemClick(view: View) {
        // With zero items or more than one, nothing is deleted.
        val item = items.singleOrNull() ?: return
        deleteItem(item)
    }

    private fun runAutoProcessFromRegion() {
        maybeStartAutoProcessFromRegion()
    }

    private fun requestNotificationPermission() {
        PermissionManager.requestNotificationPermissionIfNeeded()
    }

    /** 将处理成功结果写入解析记录，标题取处理类型名 */
    private fun insertWmProcessedRecord(
        resultUrl: String,
        sourceUrl: String,
        playingSourceId: Long? = null,
        responseSourceId: Long? = null,
    ) {
        // The response id wins over the playing id. With an id the record key is stable, e.g.
        // wm_42, so insertOrUpdate replaces that source's row. Without one, a random UUID adds a
        // new row each time.
        val sid = responseSourceId ?: playingSourceId
        val title = WmProcessTypeLabels.recordTitle(this, wmProcessType)
        val chatId = if (sid != null) "wm_$sid" else "wm_${UUID.randomUUID()}"
        val bean = ParseBean(
            chatId,
            null,
            null,
            resultUrl,
            title,
            sourceUrl,
            System.currentTimeMillis()
        ).apply {
            setWmProcessStatus("SUCCEEDED")
        }
        MyApp.appIoScope.launch {
            val userId = MyApp.appViewModel.getUserId().orZero()
            DbManager.getDatabase().parseBeanDao().insertOrUpdate(userId, bean)
        }
    }

    /** Pro 全屏擦除或移动擦除类型需要涂抹遮罩 */
    internal fun isFullScreenGhostcutBatchPick(processType: String): Boolean {
        val result = WmProcessPickResult.decode(processType)
        // True for a Pro pick in FULL_ERASE mode, or for the plain moving erase type string.
        return (result.isPro && result.proMode == "FULL_ERASE") || processType == "VIDEO_MOVING_ERASE"
    }

    /** 任务状态为失败，或该条目记录过报错文案 */
    private fun isItemProcessFailed(item: WmWorkspaceItem): Boolean {
        // Status is trimmed and upper-cased with Locale.ROOT, so "failed " matches and the device
        // locale's casing rules cannot change the result. A null status falls back to the stored
        // message check.
        val status = item.taskStatus?.trim()?.uppercase(Locale.ROOT).orEmpty()
        when (status) {
            "FAIL", "ERROR", "FAILED" -> return true
        }
        return processFailMessagesBySourceKey.containsKey(workspaceItemSourceKey(item))
    }

    /** 播放器当前是否在播放处理结果 */
    private fun isPlayingProcessedOutput(): Boolean {
        val processed = processedVideoUrl?.trim().orEmpty()
        val current = currentWorkspaceVideoUrl?.trim().orEmpty()
        // An empty processed url never counts as playing, even when the current url is empty too.
        return processed.isNotEmpty() && current == processed
    }

    internal fun launchBatchPickAndUpload() {
        PictureManager.selectVideo("批量选择视频", this) { picked ->
            uploadBatchPickedVideos(picked)
        }
    }

    internal fun launchBatchPickAndUploadGhostcut() {
        PictureManager.selectVideo("批量选择视频", this) { picked ->
            uploadBatchPickedVideosForGhostcut(picked)
        }
    }

    /** 取队列中下一个有地址的条目拉起区域选择；队列为空则开始批量处理 */
    private fun launchNextBatchSubtitleRegion() {
        val queue = pendingBatchSubtitleQueue ?: return
        // Items with a blank publicUrl are dropped without a picker and do not advance the index,
        // so the shown index can finish below the total. Once the queue is empty, the runner
        // starts with whatever was picked.
        while (queue.isNotEmpty()) {
            val item = queue.removeFirst()
            val url = item.publicUrl.trim()
            if (url.isNotEmpty()) {
                // Pre-increment, so the first picker shows 1.
                val index = ++batchSubtitleRegionIndex
                pendingBatchSubtitleCurrentItem = item
                launchRegionPicker(url, index, batchSubtitleRegionTotal)
                return
            }
        }
        finishBatchSubtitleRegionFlowAndStartRunner()
    }
}
