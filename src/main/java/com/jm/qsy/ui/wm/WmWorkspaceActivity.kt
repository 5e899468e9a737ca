/*
 * Runs a video workspace where the user uploads local videos or imports a link, previews each one,
 * and sends it off to have logos, subtitles or marked regions erased. The list of WmWorkspaceItem
 * entries drives the file list, the player card and the primary button. A single item goes through
 * region picking, createTaskNo and polling, or through a legacy synchronous call. Several items
 * are queued through the region pickers and then handed to WmWorkspaceBatchRunner. The fields
 * items, currentPlayingId, processedVideoUrl, workspaceViewingOriginal, hasEnteredProcessedTabFlow
 * and viapiJobRunning are shared by almost every method, so a change to one is normally followed
 * by the matching update* or apply* calls. Processing starts only after beginWorkspaceProcessGuard
 * succeeds, and every later path must clear viapiJobRunning again.
 */
package com.jm.qsy.ui.wm

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.media.MediaMetadataRetriever
import android.text.format.Formatter
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.frame.base.BaseActivity
import com.common.frame.bean.MessageEvent
import com.common.frame.bean.ResponseThrowable
import com.common.frame.extension.navigateTo
import com.common.frame.listener.BindEventListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hjq.toast.ToastUtils
import com.jm.qsy.MyApp
import com.jm.qsy.R
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.bean.resolvedLnkimp
import com.jm.qsy.bean.wm.WmApiModelHolder
import com.jm.qsy.bean.wm.WmBatchNo
import com.jm.qsy.bean.wm.WmBatchUploadVisibility
import com.jm.qsy.bean.wm.WmConfigHtmlText
import com.jm.qsy.bean.wm.WmEntitlementHelper
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmFreeTrialPreviewCap
import com.jm.qsy.bean.wm.WmInpaintMask
import com.jm.qsy.bean.wm.WmLinkImportSupport
import com.jm.qsy.bean.wm.WmProcessPickResult
import com.jm.qsy.bean.wm.WmProcessRateResolver
import com.jm.qsy.bean.wm.WmProcessTypeLabels
import com.jm.qsy.bean.wm.WmQuotaGate
import com.jm.qsy.bean.wm.WmQuotaPayload
import com.jm.qsy.bean.wm.WmSourceProcessData
import com.jm.qsy.bean.wm.WmSourceUploadData
import com.jm.qsy.bean.wm.WmSubtitleRegion
import com.jm.qsy.bean.wm.WmTaskStatusPoller
import com.jm.qsy.bean.wm.WmVipRetentionContext
import com.jm.qsy.bean.wm.WmWorkspaceBatchRunner
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.bean.wm.WmWorkspaceProcessPending
import com.jm.qsy.bean.wm.inpaintMasksFromIntent
import com.jm.qsy.bean.wm.resolveClientPlaybackUrl
import com.jm.qsy.bean.wm.toWorkspaceItem
import com.jm.qsy.constant.appInfo
import com.jm.qsy.constant.isMember
import com.jm.qsy.constant.showWmProFullEraseConfirmTip
import com.jm.qsy.constant.wmNotificationPermissionPromptAttempted
import com.jm.qsy.databinding.ActivityWmWorkspaceBinding
import com.jm.qsy.http.NetManager
import com.jm.qsy.manager.PermissionManager
import com.jm.qsy.manager.PictureManager
import com.jm.qsy.ui.main.MainActivity
import com.jm.qsy.util.WmKeepScreenOn
import com.jm.qsy.util.WmUploadPreviewTempStore
import com.jm.qsy.util.WmVideoUploadConstraints
import com.jm.qsy.widget.WmProFullEraseConfirmDialog
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.base.GSYVideoControlView
import videoplayer.VideoCallbackAdapter
import java.io.File
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Bus events arrive through onReceiveEvent, and the only code acted on there is
 * "wmAccountChanged", which re-fetches the quota snapshot.
 */
@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {

    companion object {
        private const val TAG = "WmWorkspace"
        /**
         * initData reads this key as a literal string. A value is kept only if it decodes as a pro
         * type or is one of the three plain erase types; anything else leaves the default.
         */
        const val EXTRA_WM_PROCESS_TYPE = "wmProcessType"
        /**
         * initData reads this key as a Parcelable ArrayList and replaces the whole list with it; a
         * missing extra gives an empty workspace.
         */
        const val EXTRA_ITEMS = "items"
        /** 进入后自动开始处理。 */
        const val EXTRA_AUTO_PROCESS = "autoProcess"
    }

    /**
     * The same list object is handed to WmWorkspaceFileAdapter in initView, and each change made
     * here is followed by a notify call on listAdapter. Rows are replaced with copy() rather than
     * mutated.
     */
    internal val items = ArrayList<WmWorkspaceItem>()
    /**
     * Replaced in initData by an accepted intent value. While no processed flow has started,
     * onProcessSideTabClick can switch it between the logo and subtitle erase types.
     */
    internal var wmProcessType = "VIDEO_LOGO_ERASE"
    /**
     * Several helpers check ::listAdapter.isInitialized first, because failure bookkeeping can run
     * before initView has built the adapter.
     */
    internal lateinit var listAdapter: WmWorkspaceFileAdapter
    /**
     * Selects the Original or Processed tab. play() uses it to choose between waiting for a manual
     * start (original) and auto-starting with a loading overlay (processed).
     */
    internal var workspaceViewingOriginal = true
    /**
     * Set when a run starts or a result arrives. It changes the process-tab label, and once it is
     * set a process-tab click plays processedVideoUrl instead of toggling the type. applyNewItems,
     * resetWorkspaceSessionUi and rollbackProcessedTabUi clear it.
     */
    internal var hasEnteredProcessedTabFlow = false
    /**
     * The in-progress flag. beginWorkspaceProcessGuard and applyBatchRunnerRunningUi set it;
     * endWorkspaceProcessGuard, the success, failure and rollback paths, and
     * markBatchProcessComplete clear it. It decides which primary action is visible.
     */
    internal var viapiJobRunning = false
    /**
     * The latest quota payload from refreshWmQuotaSnapshot. It stays null until the first refresh
     * completes, and batch-button visibility and the playback entitlement checks read it.
     */
    internal var wmQuotaSnapshot: WmQuotaPayload? = null
    /** VIAPI 流程中 TaskNo，非空表示轮询未结束。 */
    internal var wmActiveTaskNo: String? = null
    /**
     * The polling coroutine for wmActiveTaskNo. cancelWmPolling cancels it and clears it, and
     * every reset path calls that method before clearing the task number.
     */
    internal var wmPollJob: Job? = null
    /**
     * The result URL of the latest single-item success or of a batch item that is currently
     * playing. While it is non-blank and no job is running, the download action replaces the
     * generate button.
     */
    internal var processedVideoUrl: String? = null
    /**
     * Holds only a positive duration read in startSingleItemProcess. resolveVipRetentionContext
     * prefers it over the player's own duration.
     */
    private var lastBillableDurationSec: Int? = null
    /**
     * The id of the selected item. It is null for an empty list, and it can stay null with several
     * items until one is tapped.
     */
    internal var currentPlayingId: Long? = null
    /**
     * The URL last passed to the player's setUp. play() compares it with the requested URL to
     * decide whether the player must be released first.
     */
    internal var currentWorkspaceVideoUrl: String? = null
    /**
     * Zero in either dimension means the size is unknown, and adjustWorkspacePlayerHostHeight then
     * falls back to 16:9.
     */
    internal var workspaceVideoNaturalW = 0
    internal var workspaceVideoNaturalH = 0
    // 「处理中」提示面板是否显示。
    internal var workspaceAsyncUiVisible = false
    /**
     * Written only by markSessionExportEntitledAfterQuotaOk from hasWmProcessedPlaybackPrivilege,
     * which itself ORs this flag, so once it is true it stays true for the life of the activity.
     */
    private var sessionPaidExportEntitled = false

    /** 处理中面板缩略图已加载的 URL。 */
    internal var asyncThumbLoadedForUrl: String? = null

    /** 待处理浮层缩略图已加载的 URL。 */
    private var pendingThumbLoadedForUrl: String? = null

    /**
     * Kept as a field so that onDestroy removes the same instance that initView added to
     * WmWorkspaceBatchRunner.
     */
    private val batchRunnerListener = BatchRunnerListener(this)

    /** 批量处理中等待选区的项队列。 */
    private var pendingBatchSubtitleQueue: ArrayDeque<WmWorkspaceItem>? = null
    /**
     * The batch item whose picker is currently open. handleRegionPickerResult uses its non-null
     * value to tell a batch result from a single-item result, and clears it before handling the
     * result.
     */
    private var pendingBatchSubtitleCurrentItem: WmWorkspaceItem? = null
    /**
     * The list later passed to WmWorkspaceBatchRunner.start. startBatchSubtitleRegionFlow stores
     * the full pending list here, duplicates included, while only the unique items are queued for
     * picking.
     */
    private var pendingBatchSubtitleItemsForRunner: List<WmWorkspaceItem>? = null
    /** 批量选区的总项数。 */
    private var batchSubtitleRegionTotal: Int = 0
    /** 当前选区项序号，与 [batchSubtitleRegionTotal] 一起表示进度。 */
    private var batchSubtitleRegionIndex: Int = 0
    /**
     * Set by onPause when the Original tab is showing. onResume consumes it to force a reload of
     * the original video instead of only showing the idle start button.
     */
    private var workspaceReloadOriginalAfterPause = false
    /**
     * Set by play() when a non-member plays the processed URL, and set by playFullWorkspaceVideo.
     * It counts only together with workspaceNonMemberProcessedPreviewEligible, through
     * workspaceFreeTrialSaveOverlayActive.
     */
    private var workspaceFreeTrialSaveOverlayMode = false
    /** 处理失败信息，按源视频 key 存放。 */
    internal val processFailMessagesBySourceKey = mutableMapOf<Long, String>()
    /** 等待选区结果的单条处理项。 */
    internal var pendingSingleProcessItem: WmWorkspaceItem? = null
    /**
     * Registered in a property initializer, which runs during construction. AndroidX requires
     * result launchers to be registered before the activity reaches STARTED.
     */
    private val ghostcutRegionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onGhostcutRegionPickerResult,
    )

    /**
     * Keyed by source key, so two items with the same key share one entry and the later result
     * overwrites the earlier.
     */
    private val pendingBatchSubtitleRegions = mutableMapOf<Long, WmSubtitleRegion>()
    /**
     * Keyed by source key in the same way as the regions map, but it holds mask lists returned by
     * the ghostcut picker.
     */
    private val pendingBatchInpaintMasks = mutableMapOf<Long, List<WmInpaintMask>>()

    /**
     * Derives the player height from the video's aspect ratio and clamps it between 198 dp and 55%
     * of the screen height. For example, with a width of 1080 px, density 3 and a 2400 px screen,
     * a 1920x1080 video gives 607 px, which lies inside 594..1320. A 1080x1920 video gives 1920 px
     * and is clamped to 1320.
     */
    internal fun adjustWorkspacePlayerHostHeight() {
        val host = binding.flWorkspacePlayerHost
        val w = host.width
        // Before the first layout the width is 0. workspaceHostLayoutChangeListener calls this
        // method again once a width change is seen.
        if (w <= 0) return
        val dm = resources.displayMetrics
        val maxH = (dm.heightPixels * 0.55f).toInt()
        val minH = (198 * dm.density).toInt()
        val targetH = if (workspaceVideoNaturalW > 0 && workspaceVideoNaturalH > 0) {
            (workspaceVideoNaturalH.toFloat() / workspaceVideoNaturalW * w).toInt()
        } else {
            (w * 9f / 16f).toInt()
        }
        val h = targetH.coerceIn(minH, maxH)
        val lp = host.layoutParams
        // Assigning layoutParams requests a new layout, so an unchanged height returns here to
        // avoid another layout pass.
        if (lp.height == h) return
        lp.height = h
        host.layoutParams = lp
    }

    /**
     * The batch button depends on the quota snapshot and the link entry on the data-dictionary
     * flag. It is called from initView, so a later snapshot change only shows up when it is called
     * again.
     */
    internal fun applyBatchLinkPanelVisibility() {
        val vipBatchOn = WmBatchUploadVisibility.shouldShow(wmQuotaSnapshot)
        val showYoutubeGuide = appInfo.dataDictionary.resolvedLnkimp()
        binding.btnWorkspacePanelBatch.visibility = if (vipBatchOn) View.VISIBLE else View.GONE
        binding.tvWorkspacePanelLink.visibility =
            if (showYoutubeGuide) View.VISIBLE else View.GONE
    }

    /**
     * Puts the screen into batch-running mode: Processed tab, no single-item overlays, single-task
     * polling stopped, batch modal shown. syncBatchUiFromRunner calls it on resume so a runner
     * still working in the background is reflected again.
     */
    internal fun applyBatchRunnerRunningUi() {
        viapiJobRunning = true
        hasEnteredProcessedTabFlow = true
        workspaceViewingOriginal = false
        updateProcessModeTabLabel()
        applyWorkspaceTabStyles()
        binding.flWorkspacePendingProcessOverlay.isVisible = false
        binding.flWorkspacePlayerProcessingOverlay.isVisible = false
        workspaceAsyncUiVisible = false
        refreshAsyncOverlayVisibility()
        cancelWmPolling()
        wmActiveTaskNo = null
        showBatchProcessModal(true)
        updateWorkspacePrimaryActionButton()
    }

    /**
     * Deletes all current sources on IO first, and only after that replaces the list on Main with
     * the single imported item.
     */
    internal suspend fun applyLinkAfterClear(newItem: WmWorkspaceItem) {
        withContext(Dispatchers.IO) {
            DeleteAllSources(this@WmWorkspaceActivity).execute()
        }
        withContext(Dispatchers.Main) {
            applyNewItems(listOf(newItem))
        }
    }

    /**
     * Resets every per-run field before swapping the list, so results, failures or polling from
     * the previous list cannot leak into the new one. It ends by selecting and playing the first
     * item as an original.
     */
    internal fun applyNewItems(newList: List<WmWorkspaceItem>) {
        processedVideoUrl = null
        hasEnteredProcessedTabFlow = false
        viapiJobRunning = false
        processFailMessagesBySourceKey.clear()
        cancelWmPolling()
        wmActiveTaskNo = null
        hideAsyncProcessUi()
        binding.flWorkspacePlayerProcessingOverlay.isVisible = false
        binding.flWorkspacePendingProcessOverlay.isVisible = false
        items.clear()
        items.addAll(newList)
        listAdapter.notifyDataSetChanged()
        updateListChrome()
        workspaceViewingOriginal = true
        updateProcessModeTabLabel()
        applyWorkspaceTabStyles()
        applyWorkspaceInitialPlayback()
        updatePlayerSectionVisibility()
        updateWorkspacePrimaryActionButton()
        refreshProcessFailUi()
    }

    /**
     * The single-item success path. Polling and the async panel are torn down, the processed URL
     * is stored, the player switches to it, and a record is written. A result identical to the
     * source only adds a toast and does not stop the flow.
     */
    internal fun applyProcessedUrlSuccess(out: String, inputUrl: String, sourceIdFromResponse: Long? = null) {
        WmEventTracker.result(
            "工作台",
            "处理成功",
            WmEventTracker.processTypeMode(
                wmProcessType,
                "sourceId=${sourceIdFromResponse ?: currentPlayingId}",
            ),
        )
        cancelWmPolling()
        wmActiveTaskNo = null
        hideAsyncProcessUi()
        viapiJobRunning = false
        binding.flWorkspacePendingProcessOverlay.isVisible = false
        val processedUrl = out.trim()
        val sourceUrl = inputUrl.trim()
        // The comparison is made after trimming, so URLs that differ only by surrounding spaces
        // count as the same.
        if (processedUrl == sourceUrl) {
            ToastUtils.show(getString(R.string.wm_workspace_processed_same_as_source))
        }
        // Only the playing item's failure marker is cleared; other items keep theirs.
        currentPlayingId?.let { playingId ->
            items.firstOrNull { it.id == playingId }?.let { clearProcessFailForItem(it) }
        }
        processedVideoUrl = processedUrl
        hasEnteredProcessedTabFlow = true
        updateProcessModeTabLabel()
        updateWorkspacePrimaryActionButton()
        workspaceViewingOriginal = false
        applyWorkspaceTabStyles()
        updatePlayerSectionVisibility()
        play(processedUrl)
        // Both ids are passed, and insertWmProcessedRecord prefers the response id when it is
        // present.
        insertWmProcessedRecord(processedUrl, sourceUrl, currentPlayingId, sourceIdFromResponse)
        refreshWmQuotaSnapshot()
        refreshProcessFailUi()
    }

    /**
     * With an empty list the player goes idle. Otherwise the first item becomes the selection, is
     * highlighted in the adapter and is set up as an original.
     */
    private fun applyWorkspaceInitialPlayback() {
        if (items.isEmpty()) {
            currentPlayingId = null
            clearPlayerToIdle()
        } else {
            val first = items[0]
            currentPlayingId = first.id
            listAdapter.selectedPlayingId = first.id
            listAdapter.notifyDataSetChanged()
            playOriginal(first)
        }
    }

    /**
     * Besides the tab colours and weights, this re-syncs drag-seek and recomputes the pending and
     * async overlays. Code that changes workspaceViewingOriginal calls it so that these stay
     * consistent.
     */
    internal fun applyWorkspaceTabStyles() {
        val orig = workspaceViewingOriginal
        syncWorkspacePlayerDragSeek()

        binding.tvTabWorkspaceOriginal.setTextColor(
            if (orig) Color.parseColor("#111111") else Color.parseColor("#8E8E93"),
        )
        binding.tvTabWorkspaceOriginal.setTypeface(null, if (orig) Typeface.BOLD else Typeface.NORMAL)
        binding.tvTabWorkspaceProcessMode.setTextColor(
            if (!orig) Color.parseColor("#111111") else Color.parseColor("#8E8E93"),
        )
        binding.tvTabWorkspaceProcessMode.setTypeface(null, if (!orig) Typeface.BOLD else Typeface.NORMAL)
        updatePendingProcessOverlay()
        refreshAsyncOverlayVisibility()
    }


    /**
     * Suspends until the dialog answers: OK gives true, while Cancel, back or any other dismissal
     * gives false. Each resume checks cont.isActive because clicking a button also dismisses the
     * dialog, and resuming a continuation twice throws.
     */
    private suspend fun awaitClearCurrentListConfirm(): Boolean = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine { cont ->
            val dialog = MaterialAlertDialogBuilder(this@WmWorkspaceActivity)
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
            // Covers dismissals that go through neither button nor the cancel listener; for a
            // button click this fires after the value is already set, and the isActive guard
            // ignores it.
            dialog.setOnDismissListener {
                if (cont.isActive) cont.resume(false)
            }
            dialog.show()
            // If the awaiting coroutine is cancelled, the dialog is closed so it does not outlive
            // the suspended caller.
            if (cont.isActive) {
                cont.invokeOnCancellation {
                    runCatching { dialog.dismiss() }
                }
            }
        }
    }

    /**
     * Claims the processing slot only when neither a single job nor the batch runner is active. It
     * also clears the failure markers from the previous run. A true result obliges the caller to
     * release the slot later through endWorkspaceProcessGuard or a success or failure path.
     */
    internal fun beginWorkspaceProcessGuard(): Boolean {
        if (!viapiJobRunning && !WmWorkspaceBatchRunner.isActive()) {
            viapiJobRunning = true
            clearProcessFailStateForNewRun()
            return true
        }
        ToastUtils.show(getString(R.string.wm_workspace_processing_active))
        return false
    }

    /**
     * Pro modes other than REGION_ERASE and SHORT_VIDEO, and VIDEO_MOVING_ERASE, send no masks.
     * Otherwise one mask is built from the region, or from DEFAULT_BOTTOM when it is null. For
     * example, VIDEO_SUBTITLE_ERASE with a null region gives one "remove_only_ocr" mask, and
     * VIDEO_LOGO_ERASE gives one "remove" mask.
     */
    internal fun buildGhostcutMasks(processType: String, region: WmSubtitleRegion?): List<WmInpaintMask> {
        val result = WmProcessPickResult.decode(processType)
        if (result.isPro && result.proMode != "REGION_ERASE" && result.proMode != "SHORT_VIDEO") {
            return emptyList()
        }
        if (processType == "VIDEO_MOVING_ERASE") {
            return emptyList()
        }
        val mode = if (processType == "VIDEO_SUBTITLE_ERASE") "remove_only_ocr" else "remove"
        return listOf(WmInpaintMask.fromRegion(region ?: WmSubtitleRegion.DEFAULT_BOTTOM, mode))
    }

    /**
     * Hiding the modal alone would leave viapiJobRunning set, so the guard is released here as
     * well.
     */
    private fun cancelBatchProcessUi() {
        binding.flWorkspaceBatchModal.visibility = View.GONE
        endWorkspaceProcessGuard()
    }

    /**
     * Aborts a batch region-picking run: all collected regions and masks are dropped and the guard
     * is released.
     */
    internal fun cancelBatchSubtitleRegionFlow() {
        clearBatchSubtitleRegionState()
        cancelBatchProcessUi()
    }

    internal fun cancelWmPolling() {
        wmPollJob?.cancel()
        wmPollJob = null
    }

    /**
     * Resets every piece of batch-picking state. Callers that still need the collected maps copy
     * them first, as finishBatchSubtitleRegionFlowAndStartRunner does.
     */
    private fun clearBatchSubtitleRegionState() {
        pendingBatchSubtitleQueue = null
        pendingBatchSubtitleCurrentItem = null
        pendingBatchSubtitleItemsForRunner = null
        pendingBatchSubtitleRegions.clear()
        pendingBatchInpaintMasks.clear()
        batchSubtitleRegionIndex = 0
        batchSubtitleRegionTotal = 0
    }

    /**
     * Stops polling, hides every overlay and releases the player. Exceptions from the player calls
     * are ignored so an idle reset cannot fail.
     */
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
        try {
            binding.playerWorkspace.awaitingManualStart = false
            binding.playerWorkspace.pauseAfterPrepared = false
            binding.playerWorkspace.release()
        } catch (e: Exception) {
        }
    }

    /**
     * Clears the stored message for the item's source key and resets the first list row with that
     * key, but only when its status normalises to FAIL, ERROR or FAILED. For example, " failed "
     * becomes FAILED and is reset to null; SUCCEEDED is left alone.
     */
    private fun clearProcessFailForItem(item: WmWorkspaceItem) {
        val sourceKey = workspaceItemSourceKey(item)
        processFailMessagesBySourceKey.remove(sourceKey)
        val index = items.indexOfFirst { workspaceItemSourceKey(it) == sourceKey }
        if (index >= 0) {
            when (items[index].taskStatus?.trim()?.uppercase(Locale.ROOT).orEmpty()) {
                "FAIL", "ERROR", "FAILED" -> {
                    items[index] = items[index].copy(taskStatus = null)
                    if (::listAdapter.isInitialized) {
                        listAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Clears every failure marker before a new run, so a row's old failure does not show while the
     * new run is in progress. The adapter is refreshed only if some row actually changed.
     */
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

    /**
     * Returns at once for an empty list, so nothing is deleted then. Otherwise sources are deleted
     * on IO before the session UI and the list are reset on the caller's context.
     */
    internal suspend fun clearWorkspaceItemsForRepick() {
        if (items.isEmpty()) return
        withContext(Dispatchers.IO) {
            DeleteAllSources(this@WmWorkspaceActivity).execute()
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

    /**
     * A batch failure always records the generic failure text, whatever the runner reported.
     */
    internal fun commitBatchItemFailed(item: WmWorkspaceItem) {
        rememberProcessFail(item, getString(R.string.wm_process_failed))
    }

    /**
     * Marks the batch row as SUCCEEDED with its result URL. The record write and the player update
     * run only when the runner reports it is neither active nor allDone; in every other case only
     * the quota snapshot is refreshed.
     */
    internal fun commitBatchItemSuccess(item: WmWorkspaceItem, out: String) {
        val sourceUrl = item.publicUrl.trim()
        val resultUrl = out.trim()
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
        if (!runner.isActive() && !runner.allDone) {
            insertWmProcessedRecord(resultUrl, sourceUrl, item.id, item.sourceId ?: item.id)
            if (currentPlayingId == item.id) {
                cancelWmPolling()
                wmActiveTaskNo = null
                hideAsyncProcessUi()
                processedVideoUrl = resultUrl
                hasEnteredProcessedTabFlow = true
                updateProcessModeTabLabel()
                updateWorkspacePrimaryActionButton()
                // On the Original tab the player is left alone and only the overlays and tab state
                // are refreshed; otherwise the result starts playing at once.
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

    /**
     * Returns the playing item when it is still in the list. Otherwise it returns the sole item,
     * and null for an empty list or for several items with none selected.
     */
    private fun currentWorkspaceItem(): WmWorkspaceItem? {
        val playingId = currentPlayingId
        if (playingId != null) {
            val item = items.firstOrNull { it.id == playingId }
            if (item != null) return item
        }
        return items.singleOrNull()
    }

    /**
     * The id is captured before launching, and the work is done by the two-argument deleteItem
     * inside lifecycleScope.
     */
    internal fun deleteItem(item: WmWorkspaceItem) {
        WmEventTracker.click("工作台", "删除素材", "id=" + item.id)
        val id = item.id
        lifecycleScope.launch {
            deleteItem(item, id)
        }
    }

    /**
     * On the ghostcut model the process type comes from WmRegionConfirmLauncher's hint instead of
     * the workspace's current type.
     */
    internal fun effectivePanelUploadProcessType(): String =
        if (WmApiModelHolder.isGhostcut()) WmRegionConfirmLauncher.ghostcutUploadProcessTypeHint() else wmProcessType

    internal fun endWorkspaceProcessGuard() {
        viapiJobRunning = false
        updateWorkspacePrimaryActionButton()
    }

    /**
     * Checks quota item by item for the targets that have no processed URL yet, using each item's
     * own type or else the fallback. It stops at the first blank type or rejection and returns
     * false. An empty or already-processed target list returns true.
     */
    internal suspend fun ensureWorkspaceItemsQuota(
        targets: List<WmWorkspaceItem>,
        fallbackProcessType: String
    ): Boolean {
        val pending = targets.filter { it.processedVideoUrl.isNullOrBlank() }
        for (item in pending) {
            var processType = item.processType?.trim().orEmpty()
            if (processType.isEmpty()) {
                processType = fallbackProcessType.trim()
            }
            if (processType.isEmpty()) return false
            if (!WmQuotaGate.ensureWorkspaceProcess(this, processType, listOf(item))) return false
        }
        return true
    }

    /** 播放器没有 ImageView 封面时补一个黑底封面 */
    private fun ensureWorkspaceOriginalThumbImageView() {
        val playerWorkspace: GSYVideoControlView = binding.playerWorkspace
        // Only an ImageView counts as a usable thumb; any other thumb view is replaced by a new
        // black, fit-center ImageView.
        if (playerWorkspace.thumbImageView as? ImageView != null) {
            return
        }
        val view = ImageView(this)
        view.scaleType = ImageView.ScaleType.FIT_CENTER
        view.setBackgroundColor(Color.BLACK)
        // -1 is the MATCH_PARENT value, so the thumb fills the player in both directions.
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
                retriever.setDataSource(path.removePrefix("file://").removePrefix("FILE://"))
            } else if (path.startsWith("/")) {
                retriever.setDataSource(path)
            } else {
                retriever.setDataSource(path, HashMap<String, String>())
            }
            // getFrameAtTime takes microseconds, so the fallback asks for the sync frame nearest
            // to 1,000,000 µs, which is one second in.
            return retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                ?: retriever.getFrameAtTime(1000000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } finally {
            // Release runs in its own try, so a failing release cannot hide the frame result or an
            // exception from setDataSource.
            try {
                retriever.release()
            } catch (e: Exception) {
            }
        }
    }

    /** 处理失败：停止轮询、隐藏异步界面并回退到处理前状态 */
    internal fun failProcessUiRollback() {
        // Unlike handleSourceProcessResponse, this path also cancels polling and hides the async
        // panel before rolling the tab back to the original.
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
        // The maps are copied before clearBatchSubtitleRegionState empties them, so the runner
        // receives the regions and masks collected so far.
        val runnerItems = pendingBatchSubtitleItemsForRunner
        val regions = pendingBatchSubtitleRegions.toMap()
        val masks = pendingBatchInpaintMasks.toMap()
        clearBatchSubtitleRegionState()
        // Only a non-empty runner list starts the runner; a null or empty list just releases the
        // guard.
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
        // Negative input is clamped to zero. For example, 125,500 ms gives 125 s, which becomes
        // "2:05", and -3,000 ms gives "0:00".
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
        // A pending batch item takes priority over pendingSingleProcessItem, so a result arriving
        // during a batch is never treated as a single-item pick.
        if (resultCode == Activity.RESULT_OK) {
            // 批量流程检查
            pendingBatchSubtitleCurrentItem?.let { current ->
                // 清除当前等待条目
                pendingBatchSubtitleCurrentItem = null

                // 检查 Result 里是否带了“应用于全部”标志
                val applySame = intent?.getBooleanExtra("applySameRegion", false) == true

                if (ghostcut) {
                    val masks = intent?.inpaintMasksFromIntent().orEmpty()
                    // With "apply to all", every runner item, duplicates included, gets the same
                    // mask list and picking ends at once.
                    if (applySame) {
                        pendingBatchSubtitleItemsForRunner?.forEach { item ->
                            pendingBatchInpaintMasks[workspaceItemSourceKey(item)] = masks
                        }
                        // Emptying the queue means launchNextBatchSubtitleRegion would find
                        // nothing left, and the runner is started directly.
                        pendingBatchSubtitleQueue?.clear()
                        finishBatchSubtitleRegionFlowAndStartRunner()
                    } else {
                        pendingBatchInpaintMasks[workspaceItemSourceKey(current)] = masks
                        launchNextBatchSubtitleRegion()
                    }
                } else {
                    // A result without a readable region falls back to the default bottom region
                    // instead of failing the item.
                    val region = WmSubtitleRegion.fromIntent(intent) ?: WmSubtitleRegion.DEFAULT_BOTTOM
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
                return
            }

            // 单体流程检查
            val slot = pendingSingleProcessItem ?: return
            pendingSingleProcessItem = null
            lifecycleScope.launch {
                startRegionProcess(slot, ghostcut, intent)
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
        // Handles the result of the legacy synchronous call. The flag is cleared first, so the
        // failure branch leaves the guard released. An empty URL records a failure without the VIP
        // dialog and returns to the original.
        viapiJobRunning = false
        binding.flWorkspacePlayerProcessingOverlay.visibility = View.GONE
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
        // consume() takes the pending data once; with nothing pending the confirm result cannot
        // continue, so the guard is released.
        val pending = WmWorkspaceProcessPending.consume()
        if (pending == null) {
            endWorkspaceProcessGuard()
            return
        }
        mergeWorkspaceItemsFromConfirm(pending.items)
        lifecycleScope.launch {
            // The process-type merge above runs on Main before the continuation is launched, so
            // the launched work sees the merged types.
            WmWorkspaceActivityHandleUploadConfirmFromWorkspace(this@WmWorkspaceActivity, pending)()
        }
    }

    /** 会话已获权、会员或额度权益任一满足即可观看已处理结果 */
    private fun hasWmProcessedPlaybackPrivilege(): Boolean =
        sessionPaidExportEntitled || isMember || WmEntitlementHelper.hasPremiumWmPlaybackAccess(wmQuotaSnapshot)

    /**
     * The loaded-thumbnail URL is forgotten as well, so the next time the panel is shown the cover
     * frame is loaded again.
     */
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

    /**
     * Logs the click and finishes the activity; cleanup happens in onDestroy.
     */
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
        // Only the single-file card has this button, so nothing happens when the list holds zero
        // or several items.
        val item = items.singleOrNull() ?: return
        deleteItem(item)
    }

    private fun runAutoProcessFromRegion() {
        maybeStartAutoProcessFromRegion()
    }

    /**
     * Posted from initView, so the request runs after the first layout instead of during view
     * setup.
     */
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
        // The response id wins over the playing id. For example, sid 42 gives chatId "wm_42",
        // while having no id at all gives "wm_" plus a random UUID, so such records never collide.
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
            wmProcessStatus = "SUCCEEDED"
        }
        // Launched in MyApp.appIoScope rather than lifecycleScope, so the insert is not cancelled
        // along with this activity.
        MyApp.appIoScope.launch {
            WmWorkspaceActivityInsertWmProcessedRecord(bean)()
        }
    }

    /** Pro 全屏擦除或移动擦除类型需要涂抹遮罩 */
    internal fun isFullScreenGhostcutBatchPick(processType: String): Boolean {
        // True for the pro FULL_ERASE mode and for VIDEO_MOVING_ERASE; every other type gives
        // false.
        val result = WmProcessPickResult.decode(processType)
        return (result.isPro && result.proMode == "FULL_ERASE") || processType == "VIDEO_MOVING_ERASE"
    }

    /** 任务状态为失败，或该条目记录过报错文案 */
    private fun isItemProcessFailed(item: WmWorkspaceItem): Boolean {
        // The status is trimmed and upper-cased with Locale.ROOT, so "error" or " Fail " also
        // count as failed.
        val status = item.taskStatus?.trim()?.uppercase(Locale.ROOT).orEmpty()
        when (status) {
            "FAIL", "ERROR", "FAILED" -> return true
        }
        return processFailMessagesBySourceKey.containsKey(workspaceItemSourceKey(item))
    }

    /** 播放器当前是否在播放处理结果 */
    private fun isPlayingProcessedOutput(): Boolean {
        // Both URLs are trimmed and the processed one must be non-empty, so two blank values never
        // count as a match.
        val processed = processedVideoUrl?.trim().orEmpty()
        val current = currentWorkspaceVideoUrl?.trim().orEmpty()
        return processed.isNotEmpty() && current == processed
    }

    /**
     * The picked list goes to WmWorkspaceActivityLaunchBatchPickAndUpload.
     */
    internal fun launchBatchPickAndUpload() {
        PictureManager.selectVideo("批量选择视频", this) { picked ->
            WmWorkspaceActivityLaunchBatchPickAndUpload(this)(picked)
        }
    }

    /**
     * Same picker as launchBatchPickAndUpload, but the picked files go to the ghostcut batch
     * callback.
     */
    internal fun launchBatchPickAndUploadGhostcut() {
        PictureManager.selectVideo("批量选择视频", this) { picked ->
            BatchPickAndUploadGhostcutCallback(this)(picked)
        }
    }

    /** 取队列中下一个有地址的条目拉起区域选择；队列为空则开始批量处理 */
    private fun launchNextBatchSubtitleRegion() {
        // Items with a blank publicUrl are skipped without using an index. The index is
        // pre-incremented, so pickers are numbered from 1. For example, with a total of 3 where
        // the second item is blank, the pickers show 1/3 and 2/3 and then the runner starts.
        val queue = pendingBatchSubtitleQueue ?: return
        while (queue.isNotEmpty()) {
            val item = queue.removeFirst()
            val url = item.publicUrl.trim()
            if (url.isNotEmpty()) {
                val index = ++batchSubtitleRegionIndex
                pendingBatchSubtitleCurrentItem = item
                launchRegionPicker(url, index, batchSubtitleRegionTotal)
                return
            }
        }
        finishBatchSubtitleRegionFlowAndStartRunner()
    }

    /**
     * Single-item calls keep the default 0 and 0 for index and total. The model choice decides
     * which launcher, and therefore which result handler, receives the result.
     */
    internal fun launchRegionPicker(inputUrl: String, batchIndex: Int = 0, batchTotal: Int = 0) {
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
        // The callback receives the picked video; the upload itself runs in
        // SinglePickAndUploadCallback.
        PictureManager.selectSingleVideo("选择视频", this, SinglePickAndUploadCallback(this))
    }

    internal fun launchSinglePickAndUploadGhostcut() {
        PictureManager.selectSingleVideo("选择视频", this, SinglePickAndUploadGhostcutCallback(this))
    }

    /** 按来源键去重（保留首次出现的条目）后打开上传确认页。 */
    internal fun launchUploadConfirmForBatch(pending: List<WmWorkspaceItem>) {
        // Keeps the first item for each source key in pick order. For example, keys [5, 7, 5] give
        // [5, 7] plus the duplicate toast; an empty result releases the guard without opening the
        // confirm page.
        val uniqueBySource = LinkedHashMap<Long, WmWorkspaceItem>(pending.size)
        for (item in pending) {
            val key = workspaceItemSourceKey(item)
            if (key !in uniqueBySource) uniqueBySource[key] = item
        }
        val deduped = uniqueBySource.values.toList()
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

    /**
     * Runs only while the async panel is shown. The URL is recorded before the IO work starts, so
     * repeated calls for the same URL do not start another load once the cover has a drawable.
     */
    internal fun loadWorkspaceAsyncThumbnailIfNeeded() {
        if (!workspaceAsyncUiVisible) return
        val url = resolveCurrentOriginalVideoUrl() ?: return
        val b = binding
        if (asyncThumbLoadedForUrl == url && b.ivWorkspaceVideoCover.drawable != null) return
        asyncThumbLoadedForUrl = url
        lifecycleScope.launch(Dispatchers.IO) { loadWorkspaceAsyncThumbnailIfNeeded(url) }
    }

    /** 从指定视频 URL 抽帧（不经过 pending cache key 切换）。 */
    private fun loadWorkspaceCoverFrameFromUrl(url: String) {
        // A blank URL is ignored. The thumb ImageView is made sure of before the frame is loaded
        // on IO.
        val key = url.trim()
        if (key.isEmpty()) return
        ensureWorkspaceOriginalThumbImageView()
        lifecycleScope.launch(Dispatchers.IO) { loadWorkspaceCoverFrame(key) }
    }

    /**
     * Uses its own loaded-URL marker, separate from the async panel's, so the two overlays do not
     * suppress each other's thumbnail.
     */
    private fun loadWorkspacePendingThumbnailIfNeeded() {
        val url = resolveCurrentOriginalVideoUrl() ?: return
        val b = binding
        if (pendingThumbLoadedForUrl == url && b.ivWorkspaceVideoCover.drawable != null) return
        pendingThumbLoadedForUrl = url
        lifecycleScope.launch(Dispatchers.IO) { loadWorkspacePendingThumbnail(url) }
    }

    private fun logWorkspaceDiag(msg: String) {
        Log.w("WmWorkspace", msg)
    }

    /**
     * The anyFail argument is not read here. The failure labels come from refreshProcessFailUi,
     * which asks the runner for hadFailure.
     */
    internal fun markBatchProcessComplete(anyFail: Boolean) {
        viapiJobRunning = false
        showBatchProcessModal(false)
        updateWorkspacePrimaryActionButton()
        refreshWmQuotaSnapshot()
        if (::listAdapter.isInitialized) {
            listAdapter.notifyDataSetChanged()
        }
        refreshProcessFailUi()
    }

    /**
     * Latches the entitlement for this screen after a quota check passes, so a later snapshot
     * without access does not take export back.
     */
    internal fun markSessionExportEntitledAfterQuotaOk() {
        sessionPaidExportEntitled = hasWmProcessedPlaybackPrivilege()
    }

    /** 从区域页返回后自动开始处理。 */
    private fun maybeStartAutoProcessFromRegion() {
        // The extra is removed after it is read, so a later call in this activity instance returns
        // early instead of processing again.
        if (!intent.getBooleanExtra("autoProcess", false)) return
        intent.removeExtra("autoProcess")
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
        // Several items take the guard here before the batch coroutine starts. A single item goes
        // straight to its coroutine, and an empty list does nothing.
        if (items.size > 1) {
            if (!beginWorkspaceProcessGuard()) return
            updateWorkspacePrimaryActionButton()
            lifecycleScope.launch { maybeStartAutoProcessFromRegion1(pending) }
        } else if (items.size == 1) {
            lifecycleScope.launch { maybeStartAutoProcessFromRegion2(pending) }
        }
    }

    /**
     * Only processType is copied back from the confirm result, matched by source key. A blank
     * returned type keeps the item's existing one.
     */
    private fun mergeWorkspaceItemsFromConfirm(returned: ArrayList<WmWorkspaceItem>?) {
        if (returned.isNullOrEmpty()) return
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
        // Pro types need a pick for REGION_ERASE, SHORT_VIDEO and FULL_ERASE. On the ghostcut
        // model every non-pro type needs one. Otherwise only logo and subtitle erase need one, so
        // VIDEO_MOVING_ERASE skips the picker.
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

    /**
     * The tip setting is checked first, so when it is switched off, pro full-erase processing
     * starts without a confirmation dialog.
     */
    private fun needsProFullEraseConfirm(): Boolean {
        if (!showWmProFullEraseConfirmTip) return false
        val pick = WmProcessPickResult.decode(wmProcessType)
        return pick.isPro && pick.proMode == "FULL_ERASE"
    }

    /**
     * Before the batch is done it only shows the processing hint. Afterwards the runner is reset,
     * the guard released, and the user is sent to the main screen's record tab while this screen
     * finishes.
     */
    private fun onBatchQueryResultClick() {
        WmEventTracker.click("工作台", "批量-查看结果")
        val runner = WmWorkspaceBatchRunner
        if (!runner.allDone) {
            showAsyncQueryProcessingHint()
            return
        }
        binding.flWorkspaceBatchModal.isGone = true
        runner.resetForNewWorkspaceSession()
        viapiJobRunning = false
        updateWorkspacePrimaryActionButton()
        navigateTo(MainActivity::class.java, "tabName" to "record")
        finish()
    }

    /**
     * The ghostcut model skips the type sheet. A non-empty list must first be cleared through
     * showReplaceThen before picking starts.
     */
    private fun onPanelBatchUpload() {
        WmEventTracker.click("工作台", "面板-批量上传")
        if (WmApiModelHolder.isGhostcut()) {
            if (items.isEmpty()) {
                launchBatchPickAndUploadGhostcut()
            } else {
                showReplaceThen(WorkspacePanelAction.BATCH)
            }
        } else {
            WmProcessTypePickSheet.show(this, wmProcessType, WmWorkspaceActivityOnPanelBatchUpload(this))
        }
    }

    /**
     * The ghostcut model opens the link dialog directly; other models first choose a process type.
     */
    private fun onPanelLinkImport() {
        WmEventTracker.click("工作台", "面板-链接导入")
        if (WmApiModelHolder.isGhostcut()) {
            showLinkImportDialog()
        } else {
            WmProcessTypePickSheet.show(this, wmProcessType, WmWorkspaceActivityOnPanelLinkImport(this))
        }
    }

    /**
     * Mirrors onPanelBatchUpload for a single file.
     */
    private fun onPanelSingleUpload() {
        WmEventTracker.click("工作台", "面板-单文件上传")
        if (WmApiModelHolder.isGhostcut()) {
            if (items.isEmpty()) {
                launchSinglePickAndUploadGhostcut()
            } else {
                showReplaceThen(WorkspacePanelAction.SINGLE)
            }
        } else {
            WmProcessTypePickSheet.show(this, wmProcessType, WmWorkspaceActivityOnPanelSingleUpload(this))
        }
    }

    private fun onProcessSideTabClick() {
        WmEventTracker.click(
            "工作台",
            "Tab-处理后",
            WmEventTracker.processTypeMode(wmProcessType),
        )
        if (hasEnteredProcessedTabFlow) {
            // 已经进入过“处理后”成品视图后，每次再点都直接切到处理成品播放。
            workspaceViewingOriginal = false
            applyWorkspaceTabStyles()
            // While a job is running only the tab styles change, so the processing overlays stay
            // in place of playback.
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
        // For example, with the LOGO type, a first click from Original only switches tabs, and a
        // second click switches to SUBTITLE. Pro types and VIDEO_MOVING_ERASE are never toggled.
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

    /**
     * Forces a reload without a toast, and only while the activity is not finishing and the
     * Original tab is shown.
     */
    private fun replayOriginalIfViewing() {
        if (!isFinishing && workspaceViewingOriginal) {
            replayOriginalForCurrentSelection(showError = false, forceReload = true)
        }
    }

    /**
     * The checks run in order: no result, job running, no privilege. Only after all pass is
     * storage permission requested for downloading the URL.
     */
    private fun onWorkspaceDownloadProcessedClick() {
        WmEventTracker.click("工作台", "下载处理后视频")
        val url = processedVideoUrl?.trim().orEmpty()
        if (url.isEmpty()) return
        if (viapiJobRunning) {
            ToastUtils.show(getString(R.string.wm_record_export_processing))
            return
        }
        if (!hasWmProcessedPlaybackPrivilege()) {
            showWorkspaceFreeTrialExportBlocked()
            return
        }
        PermissionManager.requireStorePermission(
            getString(R.string.wm_workspace_download_full_video),
            WmWorkspaceActivityOnWorkspaceDownloadProcessedClick(this, url),
        )
    }

    /**
     * A pro full-erase run goes through the confirm dialog, whose callbacks decide whether
     * performWorkspaceGenerateClick follows. Other runs call it directly.
     */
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
        if (needsProFullEraseConfirm()) {
            WmProFullEraseConfirmDialog.show(
                this,
                WmWorkspaceActivityOnWorkspaceGenerateClick1(this),
                WmWorkspaceActivityOnWorkspaceGenerateClick2(this),
            )
            return
        }
        performWorkspaceGenerateClick()
    }

    /**
     * Reads the active task number for the event log only; the query itself runs in
     * runWorkspaceQueryTask.
     */
    private fun onWorkspaceQueryTaskClick() {
        WmEventTracker.click("工作台", "查询任务进度", wmActiveTaskNo ?: "")
        lifecycleScope.launch { runWorkspaceQueryTask() }
    }

    /**
     * An empty upload does nothing. Otherwise this screen finishes right after handing the items
     * to the region flow, so it is not kept underneath.
     */
    internal fun openGhostcutRegionAfterUpload(uploaded: List<WmWorkspaceItem>) {
        if (uploaded.isEmpty()) return
        WmRegionConfirmLauncher.openFromUpload(this, ArrayList(uploaded))
        finish()
    }

    private fun openVipWithRetention() {
        WmVipNavigator.openVip(this, resolveVipRetentionContext())
    }
    /**
     * Several items claim the guard here. A single item falls back to the first entry when nothing
     * is selected, and its coroutine handles the guard itself.
     */
    internal fun performWorkspaceGenerateClick() {
        if (items.size > 1) {
            if (!beginWorkspaceProcessGuard()) return
            updateWorkspacePrimaryActionButton()
            lifecycleScope.launch { performWorkspaceGenerateClickCoroutine() }
        } else {
            if (currentPlayingId == null) {
                currentPlayingId = items[0].id
            }
            lifecycleScope.launch { performWorkspaceGenerateClickItemCoroutine() }
        }
    }

    /**
     * A blank URL is ignored. The player card is shown and the play-full button hidden before the
     * new source is set up.
     */
    private fun play(url: String, forceReload: Boolean = false) {
        val finalUrl = url.trim()
        if (finalUrl.isEmpty()) return
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        binding.cardWorkspacePlayer.visibility = View.VISIBLE
        binding.btnWorkspacePlayFull.visibility = View.GONE
        val processedRaw = processedVideoUrl?.trim().orEmpty()
        // The overlay mode is on only when a non-member with preview eligibility plays exactly the
        // processed URL.
        workspaceFreeTrialSaveOverlayMode = !isMember &&
            workspaceNonMemberProcessedPreviewEligible() &&
            processedRaw.isNotEmpty() &&
            processedRaw == finalUrl
        hideWorkspaceFreeTrialSaveOverlay()
        val currentRaw = currentWorkspaceVideoUrl?.trim().orEmpty()
        val playerUrl = runCatching { binding.playerWorkspace.url.trim() }.getOrDefault("")
        // The player is released when a reload is forced or when either the tracked URL or the
        // player's own URL is non-empty and differs. Reading the player URL is wrapped in
        // runCatching, so a failure there reads as empty.
        val needReload =
            forceReload ||
                currentRaw.isNotEmpty() && currentRaw != finalUrl ||
                playerUrl.isNotEmpty() && playerUrl != finalUrl
        if (needReload) {
            try { binding.playerWorkspace.release() } catch (_: Exception) {}
        }
        currentWorkspaceVideoUrl = finalUrl
        binding.playerWorkspace.apply {
            syncWorkspacePlayerDragSeek()
            setLooping(false)
            // Original tab: the video is set up paused with a cover frame loaded from the same
            // URL, and the idle start button is posted so it appears after setUp.
            if (workspaceViewingOriginal) {
                awaitingManualStart = true
                pauseAfterPrepared = true
                setStartAfterPrepared(false)
                ensureWorkspaceOriginalThumbImageView()
                setUp(finalUrl, false, null, "")
                setStartAfterPrepared(false)
                binding.ivWorkspaceVideoCover.visibility = View.GONE
                loadWorkspaceCoverFrameFromUrl(finalUrl)
                hideWorkspacePlayerLoading()
                post {
                    showIdleStartButton()
                }
            } else {
                // Processed tab: the loading overlay shows until onPrepared hides it, and playback
                // starts immediately.
                awaitingManualStart = false
                pauseAfterPrepared = false
                setStartAfterPrepared(true)
                showWorkspacePlayerLoading()
                binding.ivWorkspaceVideoCover.visibility = View.GONE
                setUp(finalUrl, false, null, "")
                setStartAfterPrepared(true)
                startPlayLogic()
            }
        }
        updatePlayerSectionVisibility()
        updatePendingProcessOverlay()
        updateWorkspacePrimaryActionButton()
    }

    /**
     * 非会员可预览处理后视频时，只播放处理后的视频。
     */
    internal fun playFullWorkspaceVideo() {
        if (workspaceNonMemberProcessedPreviewEligible()) {
            val url = processedVideoUrl?.trim().orEmpty()
            if (url.isEmpty()) return
            val playerUrl = runCatching { binding.playerWorkspace.url.trim() }.getOrDefault("")
            // A reload is needed only when neither the tracked URL nor the player URL already
            // equals the processed URL; otherwise it restarts from 0.
            val needReload =
                currentWorkspaceVideoUrl?.trim() != url &&
                    playerUrl != url
            if (needReload) {
                play(url, forceReload = false)
                return
            }
            binding.ivWorkspaceVideoCover.visibility = View.GONE
            binding.btnWorkspacePlayFull.visibility = View.GONE
            workspaceFreeTrialSaveOverlayMode = true
            hideWorkspaceFreeTrialSaveOverlay()
            try { binding.playerWorkspace.seekTo(0) } catch (_: Exception) {}
            try {
                binding.playerWorkspace.awaitingManualStart = false
                binding.playerWorkspace.pauseAfterPrepared = false
                binding.playerWorkspace.setStartAfterPrepared(true)
                binding.playerWorkspace.startPlayLogic()
            } catch (_: Exception) {}
            return
        }
        binding.ivWorkspaceVideoCover.visibility = View.GONE
        binding.btnWorkspacePlayFull.visibility = View.GONE
        workspaceFreeTrialSaveOverlayMode = false
        hideWorkspaceFreeTrialSaveOverlay()
        try { binding.playerWorkspace.seekTo(0) } catch (_: Exception) {}
        try {
            binding.playerWorkspace.awaitingManualStart = false
            binding.playerWorkspace.pauseAfterPrepared = false
            binding.playerWorkspace.setStartAfterPrepared(true)
            binding.playerWorkspace.startPlayLogic()
        } catch (_: Exception) {}
    }

    /**
     * Plays the item's client playback URL as given by resolveClientPlaybackUrl. With no URL it
     * only shows the frame-failed toast, and only when showToastOnFail is true.
     */
    internal fun playOriginal(item: WmWorkspaceItem, forceReload: Boolean = false, showToastOnFail: Boolean = true) {
        val url = resolveOriginalPlaybackUrl(item)
        if (url.isNullOrBlank()) {
            if (showToastOnFail) ToastUtils.show(getString(R.string.wm_subtitle_region_frame_failed))
            return
        }
        play(url, forceReload = forceReload)
    }

    internal suspend fun pollWmTaskUntilTerminal(taskId: String, originalVideoUrl: String, sourceItemId: Long?) {
        // A null from awaitTerminal returns without any UI change. The status is upper-cased, so
        // "succeeded" matches; statuses outside both lists are ignored.
        val data = WmTaskStatusPoller.awaitTerminal(taskId) ?: return
        when (data.status?.trim()?.uppercase()) {
            "SUCCESS", "SUCCEEDED", "FINISHED" -> {
                val resultUrl = data.resultUrl?.trim().orEmpty()
                withContext(Dispatchers.Main) {
                    this@WmWorkspaceActivity.pollWmTaskTerminalCoroutine(resultUrl, originalVideoUrl, sourceItemId)
                }
            }
            "FAIL", "FAILED" -> {
                withContext(Dispatchers.Main) {
                    this@WmWorkspaceActivity.onWmTaskFailed(data)
                }
            }
        }
    }

    /**
     * 处理失败：记录失败文案，需要时提示并跳转VIP页。
     */
    internal fun presentProcessFailure(
        message: String,
        showDialog: Boolean,
        retentionContext: WmVipRetentionContext? = null,
        sourceItem: WmWorkspaceItem? = null
    ) {
        // Without an explicit item, the message goes to the current item, if any. The VIP dialog
        // is shown only when showDialog is true.
        rememberProcessFail(sourceItem ?: currentWorkspaceItem(), message)
        if (showDialog) {
            WmVipNavigator.toastThenVip(
                this,
                message,
                retentionContext ?: resolveVipRetentionContext()
            )
        }
    }

    /**
     * A missing or blank stored message falls back to the generic failure string.
     */
    private fun processFailMessageFor(item: WmWorkspaceItem): String {
        return processFailMessagesBySourceKey[workspaceItemSourceKey(item)]
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.wm_process_failed)
    }

    private suspend fun readVideoDurationSec(item: WmWorkspaceItem): Int? = withContext(Dispatchers.IO) {
        readVideoDurationSec2(item)
    }

    /**
     * The async panel needs the flag, the Processed tab and a selected item. The exit hint stays
     * visible while the panel flag, the batch runner or a single job is active.
     */
    internal fun refreshAsyncOverlayVisibility() {
        val showAsyncPanel = workspaceAsyncUiVisible &&
            !workspaceViewingOriginal &&
            currentPlayingId != null
        binding.flWorkspaceAsyncProcessOverlay.visibility =
            if (showAsyncPanel) View.VISIBLE else View.GONE
        val hideExitWhenIdle = !workspaceAsyncUiVisible &&
            !WmWorkspaceBatchRunner.isActive() &&
            !viapiJobRunning
        binding.tvWorkspaceAsyncExitHint.visibility =
            if (hideExitWhenIdle) View.GONE else View.VISIBLE
        if (showAsyncPanel) {
            binding.llWorkspaceAsyncChip.bringToFront()
        }
    }

    /**
     * The per-item label needs nothing running and a failed current item. The batch partial-fail
     * label additionally requires !currentItemFailed, so the two labels are never visible
     * together.
     */
    internal fun refreshProcessFailUi() {
        val orchestratorWorking = viapiJobRunning || WmWorkspaceBatchRunner.isActive()
        val currentItem = currentWorkspaceItem()
        val currentItemFailed = !orchestratorWorking && currentItem != null && isItemProcessFailed(currentItem)
        if (currentItemFailed) {
            binding.tvWorkspaceProcessFail.text = processFailMessageFor(currentItem!!)
            binding.tvWorkspaceProcessFail.visibility = View.VISIBLE
        } else {
            binding.tvWorkspaceProcessFail.visibility = View.GONE
        }
        val showPartialFail = !orchestratorWorking &&
            WmWorkspaceBatchRunner.allDone &&
            WmWorkspaceBatchRunner.hadFailure &&
            !currentItemFailed
        binding.tvWorkspaceBatchPartialFail.visibility =
            if (showPartialFail) View.VISIBLE else View.GONE
    }

    private fun refreshWmQuotaSnapshot() {
        lifecycleScope.launch {
            refreshWmQuotaSnapshot1()
        }
    }

    /**
     * The subtitle is hidden first, so it stays hidden when there is no result and until the IO
     * read finishes.
     */
    private fun refreshWorkspaceDownloadSubtitle() {
        binding.tvWorkspaceDownloadSubtitle.visibility = View.GONE
        val u = processedVideoUrl?.trim().orEmpty()
        if (u.isEmpty()) return
        // The duration read runs on IO and only the view update returns to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            readWorkspaceDownloadDuration(u)
        }
    }

    private fun releaseUploadPreviewTempsIfAny() {
        WmUploadPreviewTempStore.releaseItems(items)
    }

    /**
     * With no item and no current item nothing is recorded. The message is stored under the item's
     * source key, and the first row with that key is marked FAILED.
     */
    private fun rememberProcessFail(item: WmWorkspaceItem?, message: String) {
        val target = item ?: currentWorkspaceItem() ?: return
        val text = message.trim().ifBlank { getString(R.string.wm_process_failed) }
        val key = workspaceItemSourceKey(target)
        processFailMessagesBySourceKey[key] = text

        // Mark the matching list item as FAILED
        val idx = items.indexOfFirst { workspaceItemSourceKey(it) == key }
        if (idx >= 0) {
            val cur = items[idx]
            val st = cur.taskStatus?.trim()?.uppercase()
            if (st != "FAILED") {
                items[idx] = cur.copy(taskStatus = "FAILED")
            }
            if (::listAdapter.isInitialized) {
                listAdapter.notifyItemChanged(idx)
            }
        }
        refreshProcessFailUi()
    }

    /**
     * The default forceReload is read when the call is made, so once the processed flow has
     * started, going back to the original always reloads.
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
        // With no valid selection, a single item is selected automatically. With several items the
        // user is asked to tap one, and nothing is played.
        if (items.size == 1) {
            currentPlayingId = items[0].id
            playOriginal(items[0], forceReload, showError)
            return
        }
        if (items.size > 1) {
            ToastUtils.show(getString(R.string.wm_workspace_tap_list_to_play))
        }
        updateWorkspacePrimaryActionButton()
    }

    /**
     * Resets the runner and every single-run field, then rebuilds the button, label and tab state.
     * It does not touch the item list.
     */
    private fun resetWorkspaceSessionUi() {
        WmWorkspaceBatchRunner.resetForNewWorkspaceSession()
        binding.flWorkspaceBatchModal.visibility = View.GONE
        viapiJobRunning = false
        workspaceAsyncUiVisible = false
        hasEnteredProcessedTabFlow = false
        processedVideoUrl = null
        cancelWmPolling()
        wmActiveTaskNo = null
        hideAsyncProcessUi()
        binding.flWorkspacePlayerProcessingOverlay.visibility = View.GONE
        binding.flWorkspacePendingProcessOverlay.visibility = View.GONE
        updateWorkspacePrimaryActionButton()
        updateProcessModeTabLabel()
        applyWorkspaceTabStyles()
    }

    /**
     * Returns null when nothing is selected or the selected id is no longer in the list.
     */
    internal fun resolveCurrentOriginalVideoUrl(): String? {
        val id = currentPlayingId ?: return null
        val item = items.firstOrNull { it.id == id } ?: return null
        return resolveOriginalPlaybackUrl(item)
    }

    private fun resolveOriginalPlaybackUrl(item: WmWorkspaceItem): String? {
        return item.resolveClientPlaybackUrl()
    }

    /** 用可计费时长或播放器时长生成 VIP 挽留上下文。 */
    private fun resolveVipRetentionContext(): WmVipRetentionContext? {
        // A positive billable duration wins. Otherwise the player duration is used, in whole
        // seconds: for example 95,400 ms gives 95. Zero or a read error gives null.
        lastBillableDurationSec?.takeIf { it > 0 }?.let {
            return WmVipRetentionContext.forVideo(wmProcessType, it)
        }
        val dur = runCatching {
            val d = binding.playerWorkspace.duration
            if (d > 0L) (d / 1000).toInt() else 0
        }.getOrDefault(0)
        return if (dur > 0) WmVipRetentionContext.forVideo(wmProcessType, dur) else null
    }

    /**
     * True only for the Processed tab with a selected item, no async panel, no running job, no
     * processed flow yet and no processed URL, that is, before the first run.
     */
    internal fun shouldShowWorkspacePendingOverlay(): Boolean {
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

    /**
     * The processing argument is not read; the title follows WmWorkspaceBatchRunner.allDone
     * instead.
     */
    internal fun showBatchProcessModal(processing: Boolean) {
        binding.flWorkspaceBatchModal.visibility = View.VISIBLE
        binding.flWorkspaceBatchModal.bringToFront()
        updateBatchModalTitle()
    }

    internal fun showLinkImportDialog() {
        WmLinkImportDialog.show(this) { url ->
            LinkImportUrlHandler(this).invoke(url)
        }
    }

    /**
     * After the user confirms, preview temps are released before the list is cleared, because
     * releaseItems reads the items. The player and session are then reset before the chosen panel
     * action runs.
     */
    internal fun showReplaceThen(action: WorkspacePanelAction) {
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.wm_workspace_clear_confirm_title)
            .setMessage(R.string.wm_workspace_clear_confirm_message)
            .setNegativeButton(R.string.wm_workspace_clear_confirm_cancel, null)
            .setPositiveButton(R.string.wm_workspace_clear_confirm_ok) { _, _ ->
                lifecycleScope.launch {
                    releaseUploadPreviewTempsIfAny()
                    items.clear()
                    if (::listAdapter.isInitialized) {
                        listAdapter.notifyDataSetChanged()
                    }
                    binding.playerWorkspace.release()
                    currentPlayingId = null
                    resetWorkspaceSessionUi()
                    updateBatchModalTitle()
                    replaceThenAction(this@WmWorkspaceActivity, action)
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

    /**
     * Clears the result and the processed flow, then returns to the original of the current
     * selection.
     */
    private fun rollbackProcessedTabUi() {
        hasEnteredProcessedTabFlow = false
        processedVideoUrl = null
        updateProcessModeTabLabel()
        replayOriginalForCurrentSelection()
    }

    /**
     * Shows or hides the upload panel and locks the entry buttons for as long as it is visible.
     */
    internal fun setWorkspaceUploadProgressVisible(visible: Boolean) {
        binding.layoutWorkspaceUploadProgress.apply {
            this.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // Upload and batch are always locked during an upload, whatever the batch-link flag. The
        // link entry is touched only when link import is enabled, so otherwise its state is left
        // alone.
        binding.btnWorkspacePanelUpload.isEnabled = !visible
        binding.btnWorkspacePanelBatch.isEnabled = !visible
        if (appInfo.dataDictionary.resolvedLnkimp()) {
            binding.tvWorkspacePanelLink.isEnabled = !visible
        }
        //上传中保持屏幕常亮
        WmKeepScreenOn.set(this, visible)
    }

    /**
     * The progress listener shows the save overlay from 80 ms before saveOverlayMarkMs of the
     * duration, and only while the overlay is active and the duration is known.
     */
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
            if (currentPos >= WmFreeTrialPreviewCap.saveOverlayMarkMs(dur) - 80L) {
                showWorkspaceFreeTrialSaveOverlay()
            }
        }
        binding.playerWorkspace.setVideoAllCallBack(object : VideoCallbackAdapter() {
            override fun onPrepared(url: String?, vararg objects: Any?) {
                binding.flWorkspacePlayerLoadingOverlay.visibility = View.GONE
                syncWorkspacePlayerDragSeek()
            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                if (!workspaceViewingOriginal) return
                if (!workspaceFreeTrialSaveOverlayActive()) return
                binding.playerWorkspace.onVideoPause()
                binding.tvWorkspaceFreeTrialSaveOverlay.visibility = View.GONE
                binding.btnWorkspacePlayFull.visibility = View.VISIBLE
            }

            // The loading overlay is hidden first. The error text is the first callback argument's
            // string, and a blank one is replaced by the generic play-failed message.
            override fun onPlayError(url: String?, vararg objects: Any?) {
                binding.flWorkspacePlayerLoadingOverlay.visibility = View.GONE
                val err = objects.getOrNull(0)?.toString().orEmpty()
                val isNoExport = WmFreeTrialPreviewCap.isServerNoExportErrorHint(err)
                if (workspaceViewingOriginal &&
                    workspaceFreeTrialSaveOverlayActive() &&
                    isNoExport
                ) {
                    showWorkspaceFreeTrialExportBlocked()
                    return
                }
                val userMsg = err.ifBlank { getString(R.string.wm_workspace_play_failed) }
                ToastUtils.show(userMsg)
            }

        })
        syncWorkspacePlayerDragSeek()
    }

    /**
     * Returns early when the overlay is already visible, so the display event is logged once per
     * appearance.
     */
    private fun showWorkspaceFreeTrialSaveOverlay() {
        if (!workspaceFreeTrialSaveOverlayActive()) return
        binding.tvWorkspaceFreeTrialSaveOverlay.apply {
            if (visibility == View.VISIBLE) return
            visibility = View.VISIBLE
        }
        WmEventTracker.use("工作台", "展示保存引导")
    }

    /**
     * Export is blocked with a toast, and the VIP page opens with a retention context built from
     * the known duration.
     */
    private fun showWorkspaceFreeTrialExportBlocked() {
        WmEventTracker.click("工作台", "免费体验导出拦截")
        ToastUtils.show(getString(R.string.wm_record_export_no_permission_toast))
        openVipWithRetention()
    }

    private fun showWorkspacePlayerLoading() {
        binding.flWorkspacePlayerLoadingOverlay.visibility = View.VISIBLE
    }

    /** 按素材来源去重后，依次进入字幕擦除选区页。 */
    internal fun startBatchSubtitleRegionFlow(pending: List<WmWorkspaceItem>) {
        // HashSet.add returns false for a source key already seen, so only the first item per key
        // is queued and counted in the total.
        val uniqueItems = mutableListOf<WmWorkspaceItem>()
        val seenKeys = HashSet<Long>()
        for (it in pending) {
            if (seenKeys.add(workspaceItemSourceKey(it))) {
                uniqueItems.add(it)
            }
        }
        if (uniqueItems.size < pending.size) {
            ToastUtils.show(getString(R.string.wm_workspace_batch_skip_duplicate))
        }
        if (uniqueItems.isEmpty()) {
            endWorkspaceProcessGuard()
            return
        }
        pendingBatchSubtitleRegions.clear()
        // The runner gets the full pending list. Because regions are keyed by source key,
        // duplicates pick up the region chosen for their first occurrence.
        pendingBatchSubtitleItemsForRunner = pending
        batchSubtitleRegionTotal = uniqueItems.size
        batchSubtitleRegionIndex = 0
        pendingBatchSubtitleQueue = ArrayDeque(uniqueItems)
        launchNextBatchSubtitleRegion()
    }

    /**
     * Creates an async task and switches to the polling UI. If task creation fails and the type
     * supports it, the legacy synchronous call is used instead. Any other exception ends in a
     * failure presentation on Main.
     */
    internal suspend fun startSingleItemProcess(
        item: WmWorkspaceItem,
        subtitleRegion: WmSubtitleRegion?,
        inpaintMasks: List<WmInpaintMask>? = null,
    ) {
        val publicUrl = item.publicUrl.trim()
        if (publicUrl.isEmpty()) {
            withContext(Dispatchers.Main) { notifyNeedVideo(this@WmWorkspaceActivity) }
            return
        }
        val sourceId = item.sourceId ?: item.id
        val processType = item.processType?.trim().orEmpty().ifEmpty { wmProcessType }

        withContext(Dispatchers.Main) { showProcessingOverlay(this@WmWorkspaceActivity) }

        try {
            val durationSec = readVideoDurationSec(item)
            // Only a positive duration is kept, so a failed read clears the previous value instead
            // of leaving it in place.
            lastBillableDurationSec = durationSec?.takeIf { it > 0 }

            // The callbacks given to createTaskNo fill these in, so the failure branch can tell a
            // timeout apart from an error.
            var createErr: Throwable? = null
            var createTimedOut = false
            logWorkspaceDiag(
                "createTask start sourceId=$sourceId pt=$processType durationSec=$durationSec masks=${inpaintMasks?.size ?: -1}",
            )
            val taskNo = withContext(Dispatchers.IO) {
                createTaskNo(
                    wmProcessType = processType,
                    inpaintMasks = inpaintMasks,
                    subtitleRegion = subtitleRegion,
                    publicUrl = publicUrl,
                    durationSec = durationSec,
                    sourceId = sourceId,
                    onError = { createErr = it },
                    onTimeout = { createTimedOut = true },
                )
            }
            if (taskNo != null) {
                logWorkspaceDiag("createTask ok taskNo=$taskNo")
                WmEventTracker.process("工作台", "创建异步任务", "taskNo=$taskNo")
                withContext(Dispatchers.Main) {
                    startSingleItemProcessUi(taskNo, publicUrl, sourceId)
                }
                return
            }

            logWorkspaceDiag(
                "createTask failed timeout=$createTimedOut err=${createErr?.message}",
            )
            // Types without legacy support stop here with the upload failure; the rest fall
            // through to the synchronous call.
            if (!WmProcessTypeLabels.supportsLegacySourceProcessSync(processType)) {
                withContext(Dispatchers.Main) {
                    presentUploadFailure(createTimedOut, createErr)
                }
                return
            }

            // 旧版同步处理：先切换界面，再拉取处理结果
            withContext(Dispatchers.Main) { showProcessingOverlayOverResult() }
            val sourceData = withContext(Dispatchers.IO) {
                loadSourceProcessData(sourceId, processType, durationSec, subtitleRegion)
            }
            withContext(Dispatchers.Main) {
                handleSourceProcess(sourceData, publicUrl)
            }
        } catch (e: ResponseThrowable) {
            withContext(Dispatchers.Main) { presentResponseFailure(e) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { showProcessFailure(this@WmWorkspaceActivity, e) }
        }
    }

    /** 创建异步任务，返回 taskNo；失败或超时返回 null，原因经回调告知。 */
    private suspend fun createTaskNo(
        wmProcessType: String,
        inpaintMasks: List<WmInpaintMask>?,
        subtitleRegion: WmSubtitleRegion?,
        publicUrl: String,
        durationSec: Int?,
        sourceId: Long,
        onError: (Throwable) -> Unit,
        onTimeout: () -> Unit,
    ): String? = try {
        // The ghostcut model sends pro picks as PROCESS_VIDEO_PRO with engine and mode, and plain
        // picks with masks. Other models send the raw type with the subtitle region. Both calls
        // are capped at 60 s.
        val pick = WmProcessPickResult.decode(wmProcessType)
        withTimeout(60_000L) {
            if (WmApiModelHolder.isGhostcut()) {
                NetManager.wmCreateTaskSuspend(
                    if (pick.isPro) WmProcessPickResult.PROCESS_VIDEO_PRO else pick.processType,
                    publicUrl, durationSec, sourceId, null, inpaintMasks,
                    eraseEngine = pick.eraseEngine, proMode = pick.proMode,
                )
            } else {
                NetManager.wmCreateTaskSuspend(wmProcessType, publicUrl, durationSec, sourceId, subtitleRegion)
            }
        }?.resolvedTaskNo()
    } catch (e: TimeoutCancellationException) {
        // TimeoutCancellationException is a subclass of CancellationException, so it must be
        // caught first. Other cancellations are rethrown so the caller's cancellation propagates.
        onTimeout()
        null
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        onError(e)
        null
    }

    /** 旧版同步处理：对已登记素材直接请求处理结果。 */
    private suspend fun loadSourceProcessData(
        sourceId: Long,
        processType: String,
        durationSec: Int?,
        subtitleRegion: WmSubtitleRegion?,
    ): WmSourceProcessData? = NetManager.wmSourceProcessSuspend(sourceId, processType, durationSec, subtitleRegion)

    /**
     * Registered during construction like ghostcutRegionLauncher; its results use the non-ghostcut
     * branch of handleRegionPickerResult.
     */
    private val subtitleRegionLauncher =
        registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        ) {
            handleRegionPickerResult(it.resultCode, it.data, ghostcut = false)
        }

    /** 批量任务运行中时同步界面 */
    private fun syncBatchUiFromRunner() {
        if (WmWorkspaceBatchRunner.isActive()) {
            applyBatchRunnerRunningUi()
        }
    }

    /**
     * Seeking is allowed on the original, and on the processed video only for an eligible
     * non-member preview; the progress bar follows the same rule.
     */
    private fun syncWorkspacePlayerDragSeek() {
        val nonMemberProcessed =
            workspaceNonMemberProcessedPreviewEligible() && !workspaceViewingOriginal
        val enableDragSeek = workspaceViewingOriginal || nonMemberProcessed
        binding.playerWorkspace.dragSeekEnabled = enableDragSeek
        binding.playerWorkspace.progressBarEnabled = enableDragSeek
    }

    /**
     * The title shows the done string once the runner reports allDone, and the working title
     * otherwise.
     */
    private fun updateBatchModalTitle() {
        binding.tvWorkspaceBatchModalTitle.text = if (WmWorkspaceBatchRunner.allDone) {
            getString(R.string.wm_workspace_async_title_done)
        } else {
            getString(R.string.wm_workspace_async_title)
        }
    }
    /**
     * Zero items shows the entry panel, one shows the current-file card, and more than one shows
     * the list. The single file's name falls back to its publicUrl when the display name is blank.
     */
    internal fun updateListChrome() {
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

    /**
     * When the overlay shows, playback is paused and the badge and play-full button are hidden.
     * When it hides, the thumbnail marker is cleared so the thumbnail reloads next time.
     */
    private fun updatePendingProcessOverlay() {
        val shouldShow = shouldShowWorkspacePendingOverlay()
        binding.flWorkspacePendingProcessOverlay.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (shouldShow) {
            // 处理中时隐藏预览角标与播放按钮，并暂停播放
            binding.tvWorkspacePreviewBadge.visibility = View.GONE
            binding.btnWorkspacePlayFull.visibility = View.GONE
            try {
                binding.playerWorkspace.onVideoPause()
            } catch (e: Exception) {
            }
            loadWorkspacePendingThumbnailIfNeeded()
        } else {
            pendingThumbLoadedForUrl = null
            binding.tvWorkspacePreviewBadge.visibility = View.GONE
        }
        refreshAsyncOverlayVisibility()
    }
    /**
     * The card is hidden for an empty list, and for several items with none selected.
     */
    internal fun updatePlayerSectionVisibility() {
        binding.cardWorkspacePlayer.visibility = if (items.isEmpty()) {
            View.GONE
        } else if (items.size == 1 || currentPlayingId != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
    /**
     * The label depends on the type and on whether the processed flow has started.
     */
    internal fun updateProcessModeTabLabel() {
        binding.tvTabWorkspaceProcessMode.text = WmProcessTypeLabels.workspaceModeTabTitle(
            this,
            wmProcessType,
            hasEnteredProcessedTabFlow
        )
    }

    /** 有消耗费率文案时显示提示，否则隐藏 */
    internal fun updateWorkspaceConsumeRateHint() {
        // The hint is hidden when the resolver returns nothing; otherwise its HTML text is
        // converted for display.
        val raw = WmProcessRateResolver.formatConsumeRateHint(wmProcessType)
        if (raw.isNullOrBlank()) {
            binding.tvWorkspaceConsumeRateHint.visibility = View.GONE
        } else {
            binding.tvWorkspaceConsumeRateHint.text = WmConfigHtmlText.toDisplayText(raw)
            binding.tvWorkspaceConsumeRateHint.visibility = View.VISIBLE
        }
    }

    /**
     * The three states exclude each other: a running job shows only the processing view, and
     * otherwise a blank result shows generate and a non-blank one shows download.
     */
    internal fun updateWorkspacePrimaryActionButton() {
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
        // The total is clamped to at least 1 to avoid dividing by zero. For example, 3,000,000 of
        // 12,000,000 bytes gives 25%, and the percent is also clamped to 0..100.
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

    // Checks the upload quota, then uploads each path under a timeout and collects the workspace items.
    internal suspend fun uploadBatchFilesReplace(paths: List<String>) {
        // A rejected quota gate returns before any progress UI appears.
        if (!WmQuotaGate.ensureHomeVideoUpload(this, paths, wmProcessType, batchUpload = true)) {
            return;
        }
        withContext(Dispatchers.Main) {
            setWorkspaceUploadProgressVisible(true)
        }
        val uploaded = mutableListOf<WmWorkspaceItem>()
        var failCount = 0
        // A batch id is created only for more than one path, so a one-file batch uploads without
        // one.
        val batchNo = if (paths.size > 1) WmBatchNo.newId() else null
        try {
            paths.forEachIndexed { index, path ->
                withContext(Dispatchers.Main) {
                    binding.tvWorkspaceUploadProgressTitle.text =
                        getString(R.string.wm_upload_progress_batch_title, index + 1, paths.size)
                }
                val file = File(path)
                val total = file.length().coerceAtLeast(1L)
                withContext(Dispatchers.Main) {
                    updateWorkspaceUploadProgress(0L, total)
                }
                try {
                    // The cap is 3 × 60 × 5000 = 900,000 ms per file. A timeout only counts a
                    // failure for that file, and the loop continues.
                    val source = withTimeout(3 * 60 * 5000L) {
                        VideoUploadTask(file, batchNo, this@WmWorkspaceActivity).run();
                    }?.toWorkspaceItem()
                    if (source != null) {
                        uploaded.add(source)
                    } else {
                        failCount++
                        withContext(Dispatchers.Main) {
                            UploadFileFailedToast(this@WmWorkspaceActivity, index, paths)()
                        }
                    }
                } catch (e: TimeoutCancellationException) {
                    failCount++
                    withContext(Dispatchers.Main) {
                        UploadFileTimeoutToast(this@WmWorkspaceActivity, index, paths)()
                    }
                } catch (e: Exception) {
                    failCount++
                    withContext(Dispatchers.Main) {
                        UploadFileErrorToast(this@WmWorkspaceActivity, index, paths, e)()
                    }
                }
            }
            // The successes and the failure count are reported after every path has been tried.
            withContext(Dispatchers.Main) {
                UploadBatchResultHandler(ArrayList(uploaded), paths, this@WmWorkspaceActivity, failCount)()
            }
        } finally {
            // The progress panel is hidden after the loop, including when an exception escapes it.
            withContext(Dispatchers.Main) {
                HideUploadProgress(this@WmWorkspaceActivity).run()
            }
        }
    }

    // Uploads the files one after another once the quota check passes; a failed or timed-out
    // file is counted and reported, and the loading UI is cleared however the batch ends.
    internal suspend fun uploadBatchFilesReplaceGhostcut(
        paths: List<String>,
        processType: String
    ) {
        // Gated with the caller's process type instead of wmProcessType, unlike
        // uploadBatchFilesReplace.
        val gateOk = WmQuotaGate.ensureHomeVideoUpload(
            activity = this@WmWorkspaceActivity,
            paths = paths,
            processType = processType,
            batchUpload = true,
        )
        if (!gateOk) return
        withContext(Dispatchers.Main) {
            setWorkspaceUploadProgressVisible(true)
        }
        // This local list shadows the activity's items field, so uploads collect here and the
        // workspace list is not touched.
        val items = mutableListOf<WmWorkspaceItem>()
        var failedCount = 0
        val batchId = if (paths.size > 1) WmBatchNo.newId() else null

        try {
            paths.forEachIndexed { index, path ->
                withContext(Dispatchers.Main) {
                    binding.tvWorkspaceUploadProgressTitle.text =
                        getString(R.string.wm_upload_progress_batch_title, index + 1, paths.size)
                }
                val file = File(path)
                val fileSize = file.length().coerceAtLeast(1L)

                withContext(Dispatchers.Main) {
                    updateWorkspaceUploadProgress(0L, fileSize)
                }
                try {
                    // The cap is 15 × 60 × 1000 = 900,000 ms, the same as the other batch upload.
                    val uploadData = withTimeout(15 * 60 * 1000L) {
                        VideoUploadTask(file, batchId, this@WmWorkspaceActivity).run()
                    }
                    // Each successful upload also stages the local file as a preview temp, keyed
                    // by sourceId or else id.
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
                            UploadFileFailedToast(this@WmWorkspaceActivity, index, paths)()
                        }
                    }
                } catch (e: TimeoutCancellationException) {
                    failedCount++
                    withContext(Dispatchers.Main) {
                        UploadFileTimeoutToast(this@WmWorkspaceActivity, index, paths)()
                    }
                } catch (e: Exception) {
                    failedCount++
                    withContext(Dispatchers.Main) {
                        UploadFileErrorToast(this@WmWorkspaceActivity, index, paths, e)()
                    }
                }
            }
            withContext(Dispatchers.Main) {
                reportBatchUploadResult(ArrayList(items), paths, failedCount)
            }
        } finally {
            withContext(Dispatchers.Main) {
                HideUploadProgress(this@WmWorkspaceActivity).run()
            }
        }
    }

    /**
     * Any result other than OK hides the batch modal and releases the guard. OK continues through
     * handleUploadConfirmFromWorkspace, which consumes the pending data.
     */
    private val uploadConfirmLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode != Activity.RESULT_OK) {
                cancelBatchProcessUi()
                endWorkspaceProcessGuard()
                return@registerForActivityResult
            }
            handleUploadConfirmFromWorkspace()
        }

    // Validates and uploads a single local video, then updates the UI on the main thread.
    suspend fun uploadSingleFileReplace(file: File) {
        // A local constraint violation is reported before the quota gate, so a file that fails
        // validation uses no quota check.
        val violation = WmVideoUploadConstraints.validateSingleLocalVideo(file.absolutePath)
        if (violation != null) {
            withContext(Dispatchers.Main) {
                showUploadViolation(violation)
            }
            return
        }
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
        // Clamped to 1 so the progress division is never by zero.
        val totalBytes = file.length().coerceAtLeast(1L)
        withContext(Dispatchers.Main) {
            ShowUploadProgressStart(this@WmWorkspaceActivity, totalBytes)()
        }
        try {
            // 15 minute upload timeout
            val uploaded: WmSourceUploadData? = withTimeout(900_000L) {
                UploadSourceWithContext(file, this@WmWorkspaceActivity).run()
            }
            // The result, possibly null, goes to applyUploadedSource on Main.
            withContext(Dispatchers.Main) {
                applyUploadedSource(uploaded)
            }
        } catch (_: TimeoutCancellationException) {
            WmEventTracker.result("工作台", "单文件上传超时")
            withContext(Dispatchers.Main) { showUploadTimeout() }
        } catch (e: Exception) {
            WmEventTracker.result("工作台", "单文件上传失败", WmEventTracker.clip(e.message))
            withContext(Dispatchers.Main) { showUploadError(e) }
        } finally {
            withContext(Dispatchers.Main) { HideUploadProgress(this@WmWorkspaceActivity).run() }
        }
    }

    // Single-file video upload: checks the file, asks the quota gate for permission, runs the
    // upload under a 15-minute timeout and reports the outcome on the main dispatcher.
    internal suspend fun uploadSingleFileReplaceGhostcut(file: File, processType: String) {
        // Same flow as uploadSingleFileReplace, but it uses the given process type and stages the
        // uploaded source through StageUploadedSource.
        val violation = WmVideoUploadConstraints.validateSingleLocalVideo(file.absolutePath)
        if (violation != null) {
            withContext(Dispatchers.Main) { showUploadViolation(violation) }
            return
        }
        if (!WmQuotaGate.ensureHomeVideoUpload(this, listOf(file.absolutePath), processType, true, false)) return
        val totalLength = file.length().coerceAtLeast(1L)
        withContext(Dispatchers.Main) {
            ShowUploadProgressStart(this@WmWorkspaceActivity, totalLength)()
        }
        try {
            val data = withTimeout(900_000L) {
                UploadSourceWithContext(file, this@WmWorkspaceActivity).run()
            }
            withContext(Dispatchers.Main) { StageUploadedSource(this@WmWorkspaceActivity, file, data)() }
        } catch (_: TimeoutCancellationException) {
            WmEventTracker.result("工作台", "单文件上传超时")
            withContext(Dispatchers.Main) { ShowUploadTimeout(this@WmWorkspaceActivity)() }
        } catch (throwable: Exception) {
            WmEventTracker.result("工作台", "单文件上传失败", WmEventTracker.clip(throwable.message))
            withContext(Dispatchers.Main) { showUploadError(throwable) }
        } finally {
            withContext(Dispatchers.Main) { HideUploadProgress(this@WmWorkspaceActivity).run() }
        }
    }


    // Re-fits the player host once the host's width has changed.
    private val workspaceHostLayoutChangeListener =
        View.OnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (right - left != oldRight - oldLeft) {
                binding.flWorkspacePlayerHost.post { adjustWorkspacePlayerHostHeight() }
            }
        }

    /**
     * Parses the link under a quota gate and adds the result to the list. With a non-empty list
     * the user is asked first, and on refusal the parsed source is deleted.
     */
    suspend fun validateAndContinueLinkImport(url: String) {
        val processType = effectivePanelUploadProcessType()
        WmEventTracker.upload(
            "工作台",
            "链接导入-提交",
            WmEventTracker.processTypeMode(processType, WmEventTracker.clip(url, 80)),
        )
        withContext(Dispatchers.Main) { ShowLinkParsingLoading(this@WmWorkspaceActivity).run() }
        // The quota check and the parse share one try, so the loading UI is dismissed in finally
        // even when the gate or a timeout returns early.
        val hit = try {
            if (!WmQuotaGate.ensureLinkImport(this, url, processType)) {
                return
            }
            try {
                WmLinkImportSupport.parseLinkToWorkspaceItem(url)
            } catch (_: TimeoutCancellationException) {
                withContext(Dispatchers.Main) { ShowParseTimeout(this@WmWorkspaceActivity).execute() }
                return
            } catch (_: Exception) {
                // Parse errors other than a timeout become null and fall through to the
                // invalid-link dialog.
                null
            }
        } finally {
            withContext(Dispatchers.Main) { DismissLoadingAndKeepScreenOn(this@WmWorkspaceActivity).execute() }
        }
        if (hit != null) {
            WmEventTracker.result(
                "工作台",
                "链接解析成功",
                "sourceId=${hit.sourceId ?: hit.id}",
            )
            // The ghostcut model continues into the region flow instead of adding the item to this
            // list directly.
            if (WmApiModelHolder.isGhostcut()) {
                val listEmpty = withContext(Dispatchers.Main) { IsItemsEmpty(this@WmWorkspaceActivity).execute() }
                if (!listEmpty) {
                    if (!awaitClearCurrentListConfirm()) {
                        withContext(Dispatchers.IO) { DeleteSource(hit).execute() }
                        return
                    }
                    withContext(Dispatchers.IO) { DeleteAllSources(this@WmWorkspaceActivity).execute() }
                }
                withContext(Dispatchers.Main) { OpenRegionAfterUpload(this@WmWorkspaceActivity, hit).execute() }
                return
            }
            val listEmpty = withContext(Dispatchers.Main) { IsItemsEmpty(this@WmWorkspaceActivity).execute() }
            if (listEmpty) {
                withContext(Dispatchers.Main) { ApplyNewItems(this@WmWorkspaceActivity, hit).execute() }
                return
            }
            if (!awaitClearCurrentListConfirm()) {
                withContext(Dispatchers.IO) { DeleteSource(hit).execute() }
                return
            }
            applyLinkAfterClear(hit)
        } else {
            WmEventTracker.result("工作台", "链接解析失败", WmEventTracker.clip(url, 80))
            withContext(Dispatchers.Main) { ShowInvalidLinkDialog(this@WmWorkspaceActivity).run() }
        }
    }

    fun workspaceFreeTrialSaveOverlayActive(): Boolean =
        workspaceFreeTrialSaveOverlayMode && workspaceNonMemberProcessedPreviewEligible()

    /**
     * Falls back to the local id when there is no sourceId. For example, id 9 with a null sourceId
     * gives 9, so items without a sourceId only dedupe by id.
     */
    fun workspaceItemSourceKey(item: WmWorkspaceItem): Long = item.sourceId ?: item.id

    /**
     * Eligible only for a user without playback privilege who is viewing a non-blank processed URL
     * on the Processed tab after the processed flow began.
     */
    fun workspaceNonMemberProcessedPreviewEligible(): Boolean {
        if (hasWmProcessedPlaybackPrivilege()) return false
        val url = processedVideoUrl
        if (url.isNullOrBlank()) return false
        if (workspaceViewingOriginal) return false
        if (!hasEnteredProcessedTabFlow) return false
        return true
    }

    override fun layoutId(): Int = R.layout.activity_wm_workspace

    /**
     * The intent list replaces items entirely. The type is accepted only if it is a pro type or
     * one of the three plain types. The session reset runs after the snapshot request is launched.
     */
    override fun initData() {
        val list =
            intent.getParcelableArrayListExtra<WmWorkspaceItem>("items")
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        val wire = intent.getStringExtra("wmProcessType")?.trim()
        wire?.takeIf { it.isNotEmpty() }?.takeIf {
            WmProcessPickResult.decode(it).isPro ||
                it == "VIDEO_LOGO_ERASE" ||
                it == "VIDEO_SUBTITLE_ERASE" ||
                it == "VIDEO_MOVING_ERASE"
        }?.let { wmProcessType = it }
        refreshWmQuotaSnapshot()
        resetWorkspaceSessionUi()
        WmEventTracker.pageEnter(
            page = "工作台",
            mode = WmEventTracker.processTypeMode(
                wmProcessType,
                "count=" + items.size
            )
        )
    }

    override fun fitsSystemWindows(): Boolean = false

    override fun showTitleBar(): Boolean = false

    /**
     * The adapter is created before updateListChrome and the initial playback, which both use
     * listAdapter. Auto-processing runs last, once the list and player are ready.
     */
    override fun initView() {
        WmNoTitleBarInsets.apply(this, binding.flWorkspaceRoot)
        GSYVideoType.setShowType(0)
        binding.flWorkspacePlayerHost.addOnLayoutChangeListener(workspaceHostLayoutChangeListener)
        setupWorkspacePlayerChrome()
        binding.playerWorkspace.onStartIconClick = WmWorkspaceActivityStartIconClick(this)
        binding.playerWorkspace.listener = WorkspacePlayerListener(this)
        binding.btnWorkspaceBack.setOnClickListener { onWorkspaceBackClick(it) }

        binding.btnWorkspacePanelUpload.setOnClickListener { onPanelSingleUploadClick(it) }
        binding.btnWorkspacePanelBatch.setOnClickListener { onPanelBatchUploadClick(it) }

        binding.tvWorkspacePanelLink.setOnClickListener { onPanelLinkImportClick(it) }
        applyBatchLinkPanelVisibility()

        binding.tvTabWorkspaceOriginal.setOnClickListener { onOriginalTabClick(it) }
        binding.tvTabWorkspaceProcessMode.setOnClickListener { onProcessTabViewClick(it) }
        binding.btnWorkspaceGenerate.setOnClickListener { onGenerateViewClick(it) }
        // 拦截点击，不让其落到下层视图
        binding.flWorkspacePendingProcessOverlay.setOnClickListener {}
        binding.tvWorkspaceAsyncQuery.setOnClickListener { onQueryTaskViewClick(it) }
        binding.btnWorkspaceBatchQuery.setOnClickListener { onQueryResultViewClick(it) }
        WmWorkspaceBatchRunner.addListener(batchRunnerListener)
        binding.layoutWorkspaceDownloadProcessed.setOnClickListener { onDownloadProcessedViewClick(it) }
        binding.rvWmWorkspaceFiles.layoutManager = LinearLayoutManager(this)
        listAdapter = WmWorkspaceFileAdapter(items, WmWorkspaceActivityItemPlayClick(this), WmWorkspaceActivityItemDeleteClick(this))
        binding.rvWmWorkspaceFiles.adapter = listAdapter
        binding.btnWorkspaceRemoveCurrentFile.setOnClickListener { onDeleteSingleItemClick(it) }
        updateListChrome()
        applyWorkspaceTabStyles()
        updateProcessModeTabLabel()
        applyWorkspaceInitialPlayback()
        items.forEach { WmUploadPreviewTempStore.pathForItem(it) }
        updatePlayerSectionVisibility()
        updateWorkspacePrimaryActionButton()
        // The prompt is attempted only while the flag is false, and the flag is set before posting
        // so it cannot run twice.
        if (!wmNotificationPermissionPromptAttempted) {
            wmNotificationPermissionPromptAttempted = true
            binding.root.post { requestNotificationPermission() }
        }
        runAutoProcessFromRegion()
    }

    /**
     * Remembers that the original was showing, so onResume reloads it. Player errors are ignored
     * so super.onPause always runs.
     */
    override fun onPause() {
        if (workspaceViewingOriginal) {
            workspaceReloadOriginalAfterPause = true
        }
        try {
            binding.playerWorkspace.onVideoPause()
        } catch (_: Exception) {
        }
        super.onPause()
    }

    /**
     * Preview temps are released only when the activity is finishing, not when it is destroyed for
     * recreation. The batch listener is removed so the runner holds no reference to this screen.
     */
    override fun onDestroy() {
        WmKeepScreenOn.set(this, false)
        if (isFinishing) {
            releaseUploadPreviewTempsIfAny()
        }
        WmWorkspaceBatchRunner.removeListener(batchRunnerListener)
        cancelWmPolling()
        binding.flWorkspacePlayerHost.removeOnLayoutChangeListener(workspaceHostLayoutChangeListener)
        GSYVideoType.setShowType(0)
        try {
            binding.playerWorkspace.onStartIconClick = null
            binding.playerWorkspace.release()
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    /**
     * On the Original tab, after a pause the reload is posted and re-checked inside the post;
     * without a pause only the idle start button is shown. On the Processed tab playback resumes.
     */
    override fun onResume() {
        GSYVideoType.setShowType(0)
        super.onResume()
        syncWorkspacePlayerDragSeek()
        syncBatchUiFromRunner()
        refreshWmQuotaSnapshot()
        if (workspaceViewingOriginal && items.isNotEmpty()) {
            if (workspaceReloadOriginalAfterPause) {
                workspaceReloadOriginalAfterPause = false
                binding.root.post {
                    if (workspaceViewingOriginal && items.isNotEmpty()) {
                        replayOriginalForCurrentSelection(showError = false, forceReload = true)
                    }
                }
            } else {
                binding.playerWorkspace.showIdleStartButton()
            }
        } else {
            try {
                binding.playerWorkspace.onVideoResume()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * 额度拦截后结束本页，再重新进入选视频流程。
     * @param batchUpload 是否按批量上传重新选择
     */
    fun repickVideoAfterQuotaIntercept(batchUpload: Boolean) {
        // The work runs in the top-level repickVideoAfterQuotaIntercept inside lifecycleScope.
        lifecycleScope.launch {
            repickVideoAfterQuotaIntercept(this@WmWorkspaceActivity, batchUpload)
        }
    }

    override fun onReceiveEvent(event: MessageEvent) {
        // Other event codes are ignored; an account change only re-fetches the quota snapshot.
        if (event.code != "wmAccountChanged") return
        refreshWmQuotaSnapshot()
    }

    /**
     * Tells replaceThenAction which picker to reopen after the list has been cleared.
     */
    enum class WorkspacePanelAction {
        SINGLE,
        BATCH
    }
}
