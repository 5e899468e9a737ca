package com.jm.qsy.ui.wm

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.common.frame.base.BaseActivity
import com.common.frame.listener.BindEventListener
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.resolvedLnkimp
import com.jm.qsy.bean.wm.WmBatchUploadVisibility
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmInpaintMask
import com.jm.qsy.bean.wm.WmQuotaPayload
import com.jm.qsy.bean.wm.WmSubtitleRegion
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.constant.appInfo
import com.jm.qsy.databinding.ActivityWmWorkspaceBinding
import com.jm.qsy.ui.home.LayoutChangeListener
import java.util.ArrayDeque
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {

    companion object {
        private const val TAG = "WmWorkspace"
        const val EXTRA_WM_PROCESS_TYPE = "wmProcessType"
        const val EXTRA_ITEMS = "items"
        /** 进入后自动开始处理。 */
        const val EXTRA_AUTO_PROCESS = "autoProcess"
    }

    internal val items = ArrayList<WmWorkspaceItem>()
    internal var wmProcessType = "VIDEO_LOGO_ERASE"
    internal lateinit var listAdapter: WmWorkspaceFileAdapter
    internal var workspaceViewingOriginal = true
    internal var hasEnteredProcessedTabFlow = false
    internal var viapiJobRunning = false
    internal var wmQuotaSnapshot: WmQuotaPayload? = null
    /** VIAPI 流程中 TaskNo，非空表示轮询未结束。 */
    internal var wmActiveTaskNo: String? = null
    internal var wmPollJob: Job? = null
    internal var processedVideoUrl: String? = null
    private var lastBillableDurationSec: Int? = null
    internal var currentPlayingId: Long? = null
    internal var currentWorkspaceVideoUrl: String? = null
    internal var workspaceVideoNaturalW = 0
    internal var workspaceVideoNaturalH = 0
    // 「处理中」提示面板是否显示。
    internal var workspaceAsyncUiVisible = false
    private var sessionPaidExportEntitled = false

    /** 处理中面板缩略图已加载的 URL。 */
    internal var asyncThumbLoadedForUrl: String? = null

    /** 待处理浮层缩略图已加载的 URL。 */
    private var pendingThumbLoadedForUrl: String? = null

    private val batchRunnerListener = BatchRunnerListener(this)

    /** 批量处理中等待选区的项队列。 */
    private var pendingBatchSubtitleQueue: ArrayDeque<WmWorkspaceItem>? = null
    private var pendingBatchSubtitleCurrentItem: WmWorkspaceItem? = null
    private var pendingBatchSubtitleItemsForRunner: List<WmWorkspaceItem>? = null
    /** 批量选区的总项数。 */
    private var batchSubtitleRegionTotal: Int = 0
    /** 当前选区项序号，与 [batchSubtitleRegionTotal] 一起表示进度。 */
    private var batchSubtitleRegionIndex: Int = 0
    private var workspaceReloadOriginalAfterPause = false
    private var workspaceFreeTrialSaveOverlayMode = false
    /** 处理失败信息，按源视频 key 存放。 */
    internal val processFailMessagesBySourceKey = mutableMapOf<Long, String>()
    /** 等待选区结果的单条处理项。 */
    internal var pendingSingleProcessItem: WmWorkspaceItem? = null
    /** 播放器宿主布局变化时的监听。 */
    private val workspaceHostLayoutChangeListener = LayoutChangeListener(this, 2)

    private val ghostcutRegionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        val item = pendingSingleProcessItem
        // The pending item is cleared before the result checks, so a cancelled or empty result
        // never leaves it set for the next launch.
        pendingSingleProcessItem = null
        if (item == null) return@registerForActivityResult
        if (result.resultCode != RESULT_OK) return@registerForActivityResult
        val mask = result.data
            ?.getParcelableExtra<WmInpaintMask>(
                VideoWatermarkRemoveRegionActivity.EXTRA_INPAINT_MASK,
            )
            ?: return@registerForActivityResult
        startSingleViApiTaskAfterMask(item, listOf(mask))
    }

    /**
     * Keyed by accountKey, so two items with the same key share one entry and the later result
     * overwrites the earlier.
     */
    private val pendingBatchSubtitleRegions = mutableMapOf<Long, WmSubtitleRegion>()
    private val pendingBatchInpaintMasks = mutableMapOf<Long, List<WmInpaintMask>>()

    private val uploadConfirmLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        updatePlayerSectionVisibility()
    }

    private val subtitleRegionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        val item = pendingBatchSubtitleCurrentItem
        val queue = pendingBatchSubtitleQueue
        if (item == null || queue == null) return@registerForActivityResult
        // A non-OK result returns without clearing the current item or advancing the index, so the
        // batch stays on this item.
        if (result.resultCode != RESULT_OK) {
            return@registerForActivityResult
        }
        pendingBatchSubtitleCurrentItem = null
        // 单一选区结果同时包装成一个 mask 存入，供批量处理读取。
        result.data?.getParcelableExtra<WmSubtitleRegion>(VideoWatermarkRemoveRegionActivity.EXTRA_SUBTITLE_REGION)?.let { region ->
            pendingBatchSubtitleRegions[item.accountKey] = region
            pendingBatchInpaintMasks[item.accountKey] = listOf(
                WmInpaintMask(
                    studioClipPath = region.studioClipPath,
                    sessionId = region.sessionId,
                    coverImageUrl = region.coverImageUrl,
                    editSnapshot = region.editSnapshot,
                    viapiBox = region.viapiBox,
                    croppedVideoPixelW = region.croppedVideoPixelW,
                    croppedVideoPixelH = region.croppedVideoPixelH,
                    sourceFingerprint = region.sourceFingerprint,
                ),
            )
        }
        // The index advances even when the result has no region extra, in which case this item
        // gets no region or mask entry.
        batchSubtitleRegionIndex++
        processNextBatchSubtitleRegionOrRunner(queue)
    }

    internal fun adjustWorkspacePlayerHostHeight() {
        val host = binding.flWorkspacePlayerHost
        val w = host.width
        // Before the first layout the host width is 0, so there is nothing to size against yet.
        if (w <= 0) return
        val dm = resources.displayMetrics
        val maxH = (dm.heightPixels * 0.55f).toInt()
        val minH = (198 * dm.density).toInt()
        // Height follows the video's aspect ratio, for example 1080x1920 video in a 1080px-wide
        // host gives 1920. Without a known size it falls back to 16:9, so 1080 wide gives 607.
        val targetH = if (workspaceVideoNaturalW > 0 && workspaceVideoNaturalH > 0) {
            (workspaceVideoNaturalH.toFloat() / workspaceVideoNaturalW * w).toInt()
        } else {
            (w * 9f / 16f).toInt()
        }
        // The result is kept between 198dp and 55% of screen height. At density 3 on a 2400px
        // screen that is 594 to 1320, so a 1920 target becomes 1320.
        val h = targetH.coerceIn(minH, maxH)
        val lp = host.layoutParams
        // Assigning layoutParams requests a new layout, so an unchanged height is skipped to avoid
        // extra layout passes.
        if (lp.height == h) return
        lp.height = h
        host.layoutParams = lp
    }

    internal fun applyBatchLinkPanelVisibility() {
        val vipBatchOn = WmBatchUploadVisibility.shouldShow(wmQuotaSnapshot)
        val showYoutubeGuide = resolvedLnkimp(appInfo.dataDictionary)
        binding.btnWorkspacePanelBatch.visibility = if (vipBatchOn) View.VISIBLE else View.GONE
        binding.tvWorkspacePanelLink.visibility =
            if (showYoutubeGuide) View.VISIBLE else View.GONE
    }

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
        // The batch runner takes over here, so any single-task polling is stopped and its task
        // number dropped.
        cancelWmPolling()
        wmActiveTaskNo = null
        showBatchProcessModal(true)
        updateWorkspacePrimaryActionButton()
    }

    internal suspend fun applyLinkAfterClear(newItem: WmWorkspaceItem) {
        // Local data is cleared off the main thread, and the new item is then applied on Main
        // because applyNewItems touches views and the adapter.
        withContext(Dispatchers.IO) {
            clearWorkspaceLocalData()
        }
        withContext(Dispatchers.Main) {
            applyNewItems(listOf(newItem))
        }
    }

    internal fun applyNewItems(newList: List<WmWorkspaceItem>) {
        processedVideoUrl = null
        hasEnteredProcessedTabFlow = false
        viapiJobRunning = false
        processFailMessagesBySourceKey.clear()
        // Polling is stopped and the task number dropped before the list is replaced, so a running
        // poll cannot apply its result to the new items.
        cancelWmPolling()
        wmActiveTaskNo = null
        hideAsyncProcessUi()
        binding.flWorkspacePlayerProcessingOverlay.isVisible = false
        binding.flWorkspacePendingProcessOverlay.isVisible = false
        items.clear()
        items.addAll(newList)
        listAdapter.notifyDataSetChanged()
        updateListChrome()
        // This must be set before the tab label and styles are refreshed, because both read it.
        workspaceViewingOriginal = true
        updateProcessModeTabLabel()
        applyWorkspaceTabStyles()
        applyWorkspaceInitialPlayback()
        updatePlayerSectionVisibility()
        updateWorkspacePrimaryActionButton()
        refreshProcessFailUi()
    }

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
        // A result matching the source only raises a toast. The flow still records it and switches
        // to the processed tab.
        if (processedUrl == sourceUrl) {
            ToastUtils.show(getString(R.string.wm_workspace_processed_same_as_source))
        }
        // Only the currently playing item has its failure message cleared, matched by id.
        currentPlayingId?.let { playingId ->
            items.firstOrNull { it.id == playingId }?.let { clearProcessFailForItem(it) }
        }
        processedVideoUrl = processedUrl
        hasEnteredProcessedTabFlow = true
        updateProcessModeTabLabel()
        updateWorkspacePrimaryActionButton()
        // This is set before applyWorkspaceTabStyles, which reads it to pick the highlighted tab.
        workspaceViewingOriginal = false
        applyWorkspaceTabStyles()
        updatePlayerSectionVisibility()
        play(processedUrl)
        // Both the playing id and the id from the response are passed. The tracking call above
        // prefers the response id.
        insertWmProcessedRecord(processedUrl, sourceUrl, currentPlayingId, sourceIdFromResponse)
        refreshWmQuotaSnapshot()
        refreshProcessFailUi()
    }

    private fun applyWorkspaceInitialPlayback() {
        // With an empty list the player goes idle. Otherwise the first item is selected and played
        // as the original.
        if (items.isEmpty()) {
            currentPlayingId = null
            clearPlayerToIdle()
        } else {
            val first = items[0]
            currentPlayingId = first.id
            listAdapter.setSelectedPlayingId(first.id)
            listAdapter.notifyDataSetChanged()
            playOriginal(first)
        }
    }

    internal fun applyWorkspaceTabStyles() {
        val orig = workspaceViewingOriginal
        // Drag-seek is synced before the overlays are refreshed, because it depends on which tab
        // is showing.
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

}
