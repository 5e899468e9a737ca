/*
 * Lets the user mark erase regions on a video frame and pick a process type, then returns the
 * masks to the caller, submits a re-erase task, or confirms a batch of uploaded items for the
 * workspace. Intent extras choose the flow: a new pick, a re-erase of an earlier task, or upload
 * confirmation over a parcelled item list. Every change of type, chip or item reruns the same
 * chain of apply and update methods. Title, chips, masks, hint and confirm state therefore follow
 * processType, mode and mask count. Upload confirmation gathers each item's choices by source key
 * before checking quota item by item.
 */
package com.jm.qsy.ui.wm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseActivity
import com.common.frame.bean.ResponseThrowable
import com.common.frame.extension.navigateTo
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmApiMessages
import com.jm.qsy.bean.wm.WmConfigHtmlText
import com.jm.qsy.bean.wm.WmDefaultProcessTypeResolver
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmInpaintMask
import com.jm.qsy.bean.wm.WmProcessPickOptionFilter
import com.jm.qsy.bean.wm.WmProcessPickResult
import com.jm.qsy.bean.wm.WmProcessRateResolver
import com.jm.qsy.bean.wm.WmQuotaGate
import com.jm.qsy.bean.wm.WmSubtitleRegion
import com.jm.qsy.bean.wm.WmTaskCreateData
import com.jm.qsy.bean.wm.WmVipRetentionContext
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.bean.wm.WmWorkspaceProcessPending
import com.jm.qsy.bean.wm.putInpaintMasks
import com.jm.qsy.bean.wm.resolveClientPlaybackUrl
import com.jm.qsy.constant.lastWmProcessType
import com.jm.qsy.constant.showWmProFullEraseConfirmTip
import com.jm.qsy.constant.showWmRegionConfirmTip
import com.jm.qsy.constant.wmBatchApplySameProcessType
import com.jm.qsy.databinding.ActivityWmGhostcutRegionBinding
import com.jm.qsy.ui.main.MainActivity
import com.jm.qsy.ui.wm.compose.WmM3ComposeTheme
import com.jm.qsy.ui.wm.compose.normalizeProcessTypeForPick
import com.jm.qsy.ui.wm.compose.trackProcessTypeScrollShown
import com.jm.qsy.util.WmOssUrlUtil
import com.jm.qsy.util.WmRegionPreviewFrameHelper
import com.jm.qsy.util.WmUploadPreviewTempStore
import com.jm.qsy.widget.WmProFullEraseConfirmDialog
import com.jm.qsy.widget.WmRegionConfirmTipDialog
import java.io.File
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.Job

/**
 * 编辑框选区域页：区域绘制、处理方式切换、批量上传确认、单文件复刷。
 */
class WmGhostcutRegionActivity : BaseActivity<WmGhostcutRegionViewModel, ActivityWmGhostcutRegionBinding>() {

    /**
     * NEW draws regions for a fresh job, and REERASE redraws regions over an earlier task's
     * result. Upload confirmation always runs as NEW. REERASE is chosen only when the intent
     * carries the original task number extra.
     */
    enum class Mode { NEW, REERASE }

    private var mode = Mode.NEW
    /**
     * Defaults to VIDEO_LOGO_ERASE outside upload confirmation. In upload confirmation it may be
     * blank, which is the unset state that hides region controls and blocks confirm. Pro picks are
     * stored here in the form that WmProcessPickResult.decode reads.
     */
    private var processType = "VIDEO_LOGO_ERASE"
    private var previewUrl = ""
    /**
     * Cached local video file for frame extraction. It is reset on every item switch, and
     * onDestroy deletes it unless the upload temp store manages it.
     */
    private var previewLocalPath: String? = null

    /**
     * Resolves a local file in three steps and caches whichever succeeds: the cached path, then
     * the temp file the upload store holds for the current item, then a download of a remote URL.
     * Upload confirmation downloads the item's client playback URL. Other flows map previewUrl to
     * its external public form or keep it as is. A blank or non-HTTP URL yields null, and so does
     * a failed download. A null result is not cached, so the next call tries again.
     */
    internal fun resolvePreviewLocalPath(): String? {
        previewLocalPath?.let { return it }
        resolveUploadLocalPreviewPath(currentItemIndex)?.let { local ->
            previewLocalPath = local
            return local
        }
        val url = if (uploadConfirmMode) {
            currentWorkspaceItem()?.resolveClientPlaybackUrl()
        } else {
            WmOssUrlUtil.toExternalPublicUrl(previewUrl) ?: previewUrl
        }
        if (url.isNullOrBlank() || !WmRegionPreviewFrameHelper.isHttpUrl(url)) return null
        val local = WmRegionPreviewFrameHelper.ensureLocalPreviewFile(this, url)
        if (local != null) previewLocalPath = local
        return local
    }
    /**
     * Preview position in whole seconds, from 0 to lastSecondIndex(videoDurationMs). The seek bar
     * maps its 0..1000 progress onto this range.
     */
    internal var previewSecondIndex = 0
    private var logoChip = LogoChip.SHORT_VIDEO
    private var subtitlePreset = SubtitlePreset.BOTTOM
    /**
     * Width and height start at 1 and are clamped to at least 1 after each frame load, so the
     * overlay is always given a non-zero size.
     */
    private var videoWidth = 1
    private var videoHeight = 1
    /**
     * Stays 0 until a frame load reports a positive duration. While it is 0, user drags on the
     * seek bar are ignored and the time label reads 00:00 / 00:00.
     */
    private var videoDurationMs = 0L
    /**
     * Items under confirmation in upload mode. currentItemIndex points into this list and is reset
     * or clamped whenever items are removed.
     */
    private val workspaceItems = ArrayList<WmWorkspaceItem>()
    /**
     * Masks and process types confirmed for each item, keyed by workspaceItemSourceKey, so items
     * that share a sourceId share one entry. An item counts as confirmed once it has a
     * process-type entry; findNextItemNeedingConfirm and the quota check rely on this. Entries are
     * pruned when their items are removed.
     */
    private val collectedMasksBySourceKey = LinkedHashMap<Long, List<WmInpaintMask>>()
    private val collectedProcessTypeBySourceKey = LinkedHashMap<Long, String>()
    /**
     * Always reset to 0 on load and after a list edit that leaves it out of range. After a delete
     * it is clamped to the new last index.
     */
    private var currentItemIndex = 0

    /**
     * Mirrors processType for the Compose process-type bar. It is written next to processType
     * wherever the upload flow changes the type, so the bar and the page agree.
     */
    internal val processTypeComposeState = mutableStateOf("")

    /**
     * True only for a new job in upload confirmation while no type is chosen. In this state the
     * generic title shows and the region controls and rate hint are hidden. The overlay is also
     * emptied, and confirm is refused with a pick-a-type toast.
     */
    private fun isUploadProcessTypeUnset(): Boolean =
        uploadConfirmMode && mode == Mode.NEW && processType.isBlank()

    /**
     * Bumped on every item switch, so any composition reading it recomposes even when the type
     * string has not changed.
     */
    internal val batchPickUiRevision = mutableIntStateOf(0)

    /**
     * Groups items by sourceId when present, otherwise by their own id, so two entries for the
     * same source share masks and process type.
     */
    private fun workspaceItemSourceKey(item: WmWorkspaceItem): Long =
        item.sourceId ?: item.id
    /**
     * Only one frame load runs at a time. Each new load cancels the previous job, so a slow
     * earlier result cannot overwrite a later seek.
     */
    private var previewLoadJob: Job? = null
    /**
     * False until the first frame succeeds for the current item. A failure before then shows a
     * toast and either finishes the page or falls back to default masks. Failures after the first
     * success are ignored.
     */
    private var initialPreviewLoaded = false
    /**
     * Uptime of the last seek-driven load. It limits loads during a drag to one per 100 ms.
     */
    private var lastSeekLoadAtMs = 0L
    private var uploadConfirmMode = false
    /**
     * Set once the confirmed items are handed to the workspace, so onDestroy keeps their temp
     * preview files instead of releasing them.
     */
    private var uploadPreviewTempsHandedOff = false
    /**
     * Stops commitUploadConfirm from running a second time while one is in progress. It is cleared
     * on every early return of the commit, when the Pro full-erase dialog is cancelled, and by
     * dismissUploadConfirmDialogs.
     */
    private var uploadConfirmInFlight = false
    /**
     * Blocks a second re-erase submission. It stays true after success, because the page then
     * shows the submitted modal instead of the confirm button.
     */
    private var reeraseInFlight = false

    /**
     * Logo-mode presets. SHORT_VIDEO loads the two fixed short-video boxes, and MANUAL starts from
     * one default box.
     */
    enum class LogoChip {
        SHORT_VIDEO,
        MANUAL,
    }

    /**
     * Subtitle-mode presets. BOTTOM is the single DEFAULT_BOTTOM box. MANUAL covers anything else,
     * including a bottom box the user has dragged away.
     */
    enum class SubtitlePreset {
        BOTTOM,
        MANUAL,
    }

    companion object {
        private const val TAG = "WmGhostcutRegion"

        private const val EXTRA_VIDEO_URL = "videoUrl"
        private const val EXTRA_PROCESS_TYPE = "processType"
        private const val EXTRA_BATCH_INDEX = "batchIndex"
        private const val EXTRA_BATCH_TOTAL = "batchTotal"
        private const val EXTRA_ORIG_TASK_NO = "originalTaskNo"
        private const val EXTRA_ORIG_RESULT_URL = "originalResultUrl"

        /**
         * Largest normalizedArea any single mask may have in the Pro small-box and Pro short-video
         * modes. validateProSmallBoxArea refuses confirm when any mask exceeds it.
         */
        private const val PRO_MAX_REGION_AREA = 0.2f

        /**
         * Public keys shared with callers. The re-erase task number and the apply-same flag travel
         * back in the result intent, and the item list and upload flags come in with the launch
         * intent.
         */
        const val EXTRA_REERASE_TASK_NO = "reeraseTaskNo"
        const val EXTRA_ITEMS = "items"
        const val EXTRA_UPLOAD_CONFIRM = "uploadConfirm"
        const val EXTRA_CONFIRM_FOR_WORKSPACE = "confirmForWorkspace"
        const val EXTRA_APPLY_SAME_REGION = "applySameRegion"

        /**
         * Starts a single-video region pick. Batch callers pass a positive batchIndex and
         * batchTotal, which drive the progress title, the apply-same checkbox and the confirm
         * label. Strings are trimmed before they are stored.
         */
        fun intentNew(
            context: Context,
            videoUrl: String,
            processType: String,
            batchIndex: Int = 0,
            batchTotal: Int = 0,
        ): Intent {
            return Intent(context, WmGhostcutRegionActivity::class.java)
                .putExtra(EXTRA_VIDEO_URL, videoUrl.trim())
                .putExtra(EXTRA_PROCESS_TYPE, processType.trim())
                .putExtra(EXTRA_BATCH_INDEX, batchIndex)
                .putExtra(EXTRA_BATCH_TOTAL, batchTotal)
        }

        /**
         * Starts re-erase mode. The presence of the original task number extra alone selects
         * Mode.REERASE, and the original result URL becomes the preview source.
         */
        fun intentReerase(
            context: Context,
            originalTaskNo: String,
            originalResultUrl: String,
            processType: String,
        ): Intent {
            return Intent(context, WmGhostcutRegionActivity::class.java)
                .putExtra(EXTRA_ORIG_TASK_NO, originalTaskNo.trim())
                .putExtra(EXTRA_ORIG_RESULT_URL, originalResultUrl.trim())
                .putExtra(EXTRA_PROCESS_TYPE, processType.trim())
        }

        /**
         * Upload confirmation that starts the workspace after a successful commit.
         */
        fun intentUploadConfirm(
            context: Context,
            items: ArrayList<WmWorkspaceItem>,
            processType: String,
        ): Intent = intentUploadConfirm(context, items, processType, false)

        /**
         * Upload confirmation that sets RESULT_OK and finishes after a successful commit, instead
         * of starting the workspace.
         */
        fun intentUploadConfirmForWorkspace(
            context: Context,
            items: ArrayList<WmWorkspaceItem>,
            processType: String,
        ): Intent = intentUploadConfirm(context, items, processType, true)

        /**
         * Items travel as parcelables. EXTRA_UPLOAD_CONFIRM switches initData and the confirm
         * button to the batch flow.
         */
        private fun intentUploadConfirm(
            context: Context,
            items: ArrayList<WmWorkspaceItem>,
            processType: String,
            confirmForWorkspace: Boolean,
        ): Intent {
            return Intent(context, WmGhostcutRegionActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_ITEMS, items)
                .putExtra(EXTRA_UPLOAD_CONFIRM, true)
                .putExtra(EXTRA_CONFIRM_FOR_WORKSPACE, confirmForWorkspace)
                .putExtra(EXTRA_PROCESS_TYPE, processType.trim())
        }

        /**
         * Two fixed normalized boxes used as the short-video logo preset. Pro short video requires
         * exactly two masks, matching this list.
         */
        val SHORT_VIDEO_LOGO_PRESETS = listOf(
            WmSubtitleRegion(0f, 0f, 0.5f, 0.16f),
            WmSubtitleRegion(0.5f, 0.8f, 0.5f, 0.2f),
        )
    }

    override fun layoutId(): Int = R.layout.activity_wm_ghostcut_region

    override fun showTitleBar(): Boolean = false

    override fun fitsSystemWindows(): Boolean = false

    /**
     * Reads the intent once. In upload confirmation the type falls back in order: the extra, then
     * the launcher hint, then the resolver's pick from the last used type. It may still end up
     * blank. The per-item maps start empty. In the other flows, mode follows the original-task
     * extra and the preview URL depends on the mode.
     */
    override fun initData() {
        uploadConfirmMode = intent.getBooleanExtra(EXTRA_UPLOAD_CONFIRM, false)
        if (uploadConfirmMode) {
            mode = Mode.NEW
            val list = intent.getParcelableArrayListExtra<WmWorkspaceItem>(EXTRA_ITEMS)
            workspaceItems.clear()
            if (list != null) workspaceItems.addAll(list)
            currentItemIndex = 0
            val rawPt = intent.getStringExtra(EXTRA_PROCESS_TYPE)?.trim().orEmpty()
            // An empty or blank extra falls through to the hint. If the hint is also blank, the
            // resolver is tried.
            processType = rawPt.ifEmpty { WmRegionConfirmLauncher.ghostcutUploadProcessTypeHint() }
            if (processType.isBlank()) {
                WmDefaultProcessTypeResolver.resolveInitialForPick(
                    null,
                    lastWmProcessType,
                )?.let { processType = it }
            }
            previewUrl = workspaceItems.getOrNull(currentItemIndex)?.publicUrl.orEmpty().trim()
            previewLocalPath = resolveUploadLocalPreviewPath(currentItemIndex)
            collectedMasksBySourceKey.clear()
            collectedProcessTypeBySourceKey.clear()
            processTypeComposeState.value = processType
            return
        }
        mode = if (intent.hasExtra(EXTRA_ORIG_TASK_NO)) Mode.REERASE else Mode.NEW
        processType = intent.getStringExtra(EXTRA_PROCESS_TYPE)?.trim()?.takeIf { it.isNotEmpty() }
            ?: "VIDEO_LOGO_ERASE"
        previewUrl = when (mode) {
            Mode.NEW -> intent.getStringExtra(EXTRA_VIDEO_URL).orEmpty().trim()
            Mode.REERASE -> intent.getStringExtra(EXTRA_ORIG_RESULT_URL).orEmpty().trim()
        }
    }

    /**
     * Wires the views in a fixed order. The process-type bar and the quota refresh come first, so
     * the later apply calls see the final upload state. The preview source is checked only after
     * the listeners exist, and the page finishes early when nothing can be shown. The first frame
     * load is the last step.
     */
    override fun initView() {
        WmNoTitleBarInsets.apply(this, binding.flGhostcutRegionRoot)

        // Dismisses the confirm dialogs and cancels the frame load before finishing.
        binding.btnGhostcutRegionBack.setOnClickListener {
            WmEventTracker.click(WmEventTracker.pageGhostcutRegion(), "返回")
            logDiag("back clicked")
            dismissUploadConfirmDialogs()
            cancelPreviewLoad()
            finish()
        }

        setupUploadConfirmUi()
        if (uploadConfirmMode) {
            refreshProcessPickQuota()
        }
        applyPageCopy()
        applyChipVisibility()
        applyInitialMasks()
        updateDragAdjustHintVisibility()
        binding.overlayGhostcutRegion.centerHintText = getString(R.string.wm_region_overlay_center_hint)

        // The same view acts as the short-video chip in new logo jobs and as the bottom subtitle
        // preset otherwise.
        binding.tvGhostcutPresetBottom.setOnClickListener {
            if (isLogoMode() && mode == Mode.NEW) {
                WmEventTracker.click(WmEventTracker.pageGhostcutRegion(), "短视频模式")
                applyLogoChip(LogoChip.SHORT_VIDEO)
            } else {
                WmEventTracker.click(WmEventTracker.pageGhostcutRegion(), "预设-底部区域")
                applySubtitlePreset(SubtitlePreset.BOTTOM)
            }
        }
        binding.btnGhostcutAddRegion.setOnClickListener { onAddRegionClicked() }
        // Ignored while an upload commit is running. Upload confirmation for a new job goes
        // through its own validation path.
        binding.btnGhostcutRegionConfirm.setOnClickListener {
            if (uploadConfirmInFlight) {
                logDiag("confirm ignored: in flight")
                return@setOnClickListener
            }
            logDiag("confirm clicked upload=$uploadConfirmMode mode=$mode pt=$processType ready=${isConfirmReady()} masks=${binding.overlayGhostcutRegion.getMasks().size}")
            if (uploadConfirmMode && mode == Mode.NEW) {
                onUploadConfirmClicked()
            } else {
                onConfirmClicked()
            }
        }
        binding.cbGhostcutApplySame.setOnCheckedChangeListener { _, _ ->
            updateBatchConfirmUi()
        }
        // Acts only once the re-erase submitted modal is visible. It then opens the record tab of
        // the main screen and closes this page.
        binding.btnGhostcutReeraseQuery.setOnClickListener {
            if (binding.flGhostcutReeraseModal.visibility == View.VISIBLE) {
                WmEventTracker.click(WmEventTracker.pageGhostcutReerase(), "查询结果")
                navigateTo(MainActivity::class.java, "tabName" to "record")
                finish()
            }
        }
        binding.tvGhostcutChipShortVideo.setOnClickListener { applyLogoChip(LogoChip.SHORT_VIDEO) }
        binding.tvGhostcutChipManual.setOnClickListener { applyLogoChip(LogoChip.MANUAL) }
        // The user may drag the bottom subtitle preset until it no longer matches DEFAULT_BOTTOM
        // within 0.001. The chip then switches to MANUAL without replacing the masks, because
        // fromUserDrag skips the setMasks branch.
        binding.overlayGhostcutRegion.onMasksChanged = {
                if (!isLogoMode() && mode == Mode.NEW &&
                    subtitlePreset == SubtitlePreset.BOTTOM && !isBottomSubtitlePresetMasks(it)
                ) {
                    applySubtitlePreset(SubtitlePreset.MANUAL, fromUserDrag = true)
                }
                updateDragAdjustHintVisibility()
                updateConfirmEnabled()
            }
        // Maps progress 0..1000 onto whole seconds. With a last second index of 59, progress 500
        // gives 500 / 1000 × 59 = 29.5, which truncates to 29. During a drag, loads are limited to
        // one per 100 ms. Releasing the thumb always loads the final position.
        binding.seekGhostcutRegion.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser && videoDurationMs > 0L) {
                    val maxSec = WmRegionPreviewFrameHelper.lastSecondIndex(videoDurationMs)
                    previewSecondIndex = (progress / 1000f * maxSec).toInt().coerceIn(0, maxSec)
                    updateTimeLabel()
                    val now = SystemClock.uptimeMillis()
                    if (now - lastSeekLoadAtMs >= 100) {
                        lastSeekLoadAtMs = now
                        loadPreviewFrame()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                loadPreviewFrame()
            }
        })

        applyBatchUi()
        updateConfirmEnabled()
        // An upload confirmation finishes at once when there are no items, or when its current
        // item has neither a local temp file nor a playback URL, because no frame can be shown.
        if (uploadConfirmMode && workspaceItems.isEmpty()) {
            finish()
            return
        }
        if (uploadConfirmMode) {
            val meta = currentWorkspaceItem()
            val hasLocal = !resolveUploadLocalPreviewPath(currentItemIndex).isNullOrEmpty()
            val hasRemote = meta != null && !meta.resolveClientPlaybackUrl().isNullOrBlank()
            if (!hasLocal && !hasRemote) {
                ToastUtils.show(getString(R.string.wm_subtitle_region_frame_failed))
                finish()
                return
            }
        } else if (previewUrl.isEmpty()) {
            ToastUtils.show(getString(R.string.wm_workspace_need_video_for_process))
            finish()
            return
        }

        // Logs the page view with the type and mode before the first frame request.
        WmEventTracker.pageEnter(
            WmEventTracker.pageGhostcutRegion(),
            WmEventTracker.processTypeMode(processType, "mode=$mode"),
        )
        loadPreviewFrame()
    }

    /**
     * isFinishing separates a real exit from a configuration change, so temp previews survive
     * rotation. Upload items are released on a background thread unless they were handed to the
     * workspace. A preview file the temp store does not manage was downloaded here and is deleted.
     * Outside upload mode the file is deleted only when the preview came from an HTTP URL.
     */
    override fun onDestroy() {
        cancelPreviewLoad()
        dismissUploadConfirmDialogs()
        if (uploadConfirmMode) {
            // 配置变更不清临时文件；仅正式退出且未交给工作台时删除
            if (isFinishing && !uploadPreviewTempsHandedOff) {
                val items = workspaceItems.toList()
                Thread { WmUploadPreviewTempStore.releaseItems(items) }.start()
            }
            previewLocalPath?.let { path ->
                if (!WmUploadPreviewTempStore.isManagedPath(path)) {
                    runCatching { File(path).delete() }
                }
            }
        } else {
            previewLocalPath?.let { path ->
                if (WmRegionPreviewFrameHelper.isHttpUrl(previewUrl)) {
                    runCatching { File(path).delete() }
                }
            }
        }
        super.onDestroy()
    }

    private fun cancelPreviewLoad() {
        previewLoadJob?.cancel()
        previewLoadJob = null
    }

    /**
     * The Compose process-type bar and the current-file row exist only for a new job in upload
     * confirmation. The bar is disposed with the view tree lifecycle.
     */
    private fun setupUploadConfirmUi() {
        if (uploadConfirmMode && mode == Mode.NEW) {
            binding.composeGhostcutProcessTypeScroll.visibility = View.VISIBLE
            binding.composeGhostcutProcessTypeScroll.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            binding.composeGhostcutProcessTypeScroll.setContent {
                WmM3ComposeTheme {
                    UploadConfirmProcessTypeBar()
                }
            }
            trackProcessTypeScrollShown(processType)
            binding.btnGhostcutRemoveCurrentFile.setOnClickListener { deleteCurrentWorkspaceItem() }
            binding.tvGhostcutViewAllVideos.setOnClickListener { showAllVideosDialog() }
            updateCurrentFileRow()
        } else {
            binding.composeGhostcutProcessTypeScroll.visibility = View.GONE
            binding.layoutGhostcutCurrentFile.visibility = View.GONE
        }
    }

    /**
     * The list dialog returns the items that were kept. Removed items, matched by id, have their
     * temp previews released off the main thread and their map entries pruned by source key. The
     * page finishes when nothing is left, and an index past the end resets to the first item.
     */
    private fun showAllVideosDialog() {
        WmBatchVideoListDialog.show(this, workspaceItems) { updated ->
            val removed = workspaceItems.filter { old -> updated.none { it.id == old.id } }
            Thread { WmUploadPreviewTempStore.releaseItems(removed) }.start()
            workspaceItems.clear()
            workspaceItems.addAll(updated)
            if (workspaceItems.isEmpty()) {
                finish()
                return@show
            }
            val validSourceKeys = workspaceItems.map { workspaceItemSourceKey(it) }.toSet()
            collectedMasksBySourceKey.keys.retainAll(validSourceKeys)
            collectedProcessTypeBySourceKey.keys.retainAll(validSourceKeys)
            if (currentItemIndex >= workspaceItems.size) {
                currentItemIndex = 0
            }
            switchToCurrentItem()
        }
    }

    /**
     * Resets the preview state for the item at currentItemIndex and rebuilds the UI. A type
     * already confirmed for the item is restored. Otherwise, in a multi-item upload, the type is
     * cleared and apply-same is unchecked, so the user must pick again; a single item keeps the
     * current type. The frame reloads only when the item has a public URL.
     */
    private fun switchToCurrentItem() {
        previewLocalPath = resolveUploadLocalPreviewPath(currentItemIndex)
        initialPreviewLoaded = false
        previewSecondIndex = 0
        previewUrl = currentWorkspaceItem()?.publicUrl.orEmpty().trim()
        val stored = currentWorkspaceItem()
            ?.let { collectedProcessTypeBySourceKey[workspaceItemSourceKey(it)] }
            ?.trim()
            .orEmpty()
        when {
            stored.isNotEmpty() -> {
                processType = stored
                processTypeComposeState.value = stored
            }
            uploadConfirmMode && mode == Mode.NEW && workspaceItems.size > 1 -> {
                processType = ""
                processTypeComposeState.value = ""
                binding.cbGhostcutApplySame.isChecked = false
            }
        }
        batchPickUiRevision.intValue++
        updateCurrentFileRow()
        applyPageCopy()
        applyBatchUi()
        applyChipVisibility()
        applyInitialMasks()
        updateDragAdjustHintVisibility()
        updateConfirmEnabled()
        if (previewUrl.isNotEmpty()) {
            loadPreviewFrame()
        }
    }

    /**
     * Deletes the item on the IO dispatcher first and updates local state only if that succeeds.
     * Any exception shows its message as a toast and leaves the list as it was. After a removal
     * the index is clamped, so deleting the last of three items moves to the second.
     */
    private fun deleteCurrentWorkspaceItem() {
        val item = currentWorkspaceItem() ?: return
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    deleteWorkspaceItem(item)
                }
                val idx = workspaceItems.indexOfFirst { it.id == item.id }
                if (idx >= 0) workspaceItems.removeAt(idx)
                Thread { WmUploadPreviewTempStore.releaseItems(listOf(item)) }.start()
                collectedMasksBySourceKey.remove(workspaceItemSourceKey(item))
                collectedProcessTypeBySourceKey.remove(workspaceItemSourceKey(item))
                if (workspaceItems.isEmpty()) {
                    finish()
                    return@launch
                }
                if (currentItemIndex >= workspaceItems.size) {
                    currentItemIndex = workspaceItems.size - 1
                }
                switchToCurrentItem()
            } catch (e: Exception) {
                ToastUtils.show(e.message ?: getString(R.string.wm_delete_failed))
            }
        }
    }

    /**
     * Falls back to the public URL when the display name is null or blank.
     */
    private fun displayName(item: WmWorkspaceItem): String =
        item.displayName?.trim()?.ifBlank { null } ?: item.publicUrl

    /**
     * Shows the remove button while one file remains and the view-all link when there are several.
     */
    private fun updateCurrentFileRow() {
        if (!uploadConfirmMode) return
        binding.layoutGhostcutCurrentFile.visibility = View.VISIBLE
        val item = currentWorkspaceItem() ?: return
        binding.tvGhostcutCurrentFileName.text = displayName(item)
        val singleFile = workspaceItems.size <= 1
        binding.btnGhostcutRemoveCurrentFile.visibility =
            if (singleFile) View.VISIBLE else View.GONE
        binding.tvGhostcutViewAllVideos.visibility =
            if (singleFile) View.GONE else View.VISIBLE
    }

    /**
     * Branch order decides the title. An unset type wins, then a batch progress title, then
     * re-erase, then the mode-specific titles. In upload mode batchIndex is currentItemIndex + 1,
     * so the first of three items shows 1 of 3.
     */
    private fun applyPageCopy() {
        val batchIndex = batchIndex()
        val batchTotal = batchTotal()
        binding.tvGhostcutRegionTitle.text = when {
            isUploadProcessTypeUnset() -> getString(R.string.wm_erase_region_title)
            batchIndex > 0 && batchTotal > 0 -> batchProgressTitle(batchIndex, batchTotal)
            mode == Mode.REERASE -> getString(R.string.wm_ghostcut_reerase_title)
            isProFullEraseMode() -> getString(R.string.wm_record_title_pro_full)
            isMovingMode() -> getString(R.string.wm_record_title_moving)
            isProShortVideoNewMode() -> getString(R.string.wm_erase_region_title)
            isProRegionMode() -> getString(R.string.wm_erase_region_title)
            isLogoMode() -> getString(R.string.wm_erase_region_title)
            else -> getString(R.string.wm_subtitle_region_title)
        }
        binding.tvGhostcutRegionSubtitle.visibility = View.GONE
    }

    /**
     * The apply-same checkbox shows only for a new job with more than one item. It is unchecked
     * whenever hidden, so shouldApplySameRegionToAllBatch stays false.
     */
    private fun applyBatchUi() {
        val batchTotal = batchTotal()
        val showApplySame = batchTotal > 1 && mode == Mode.NEW
        binding.cbGhostcutApplySame.visibility = if (showApplySame) View.VISIBLE else View.GONE
        if (showApplySame) {
            binding.cbGhostcutApplySame.text = getString(batchApplySameLabelRes())
        } else {
            binding.cbGhostcutApplySame.isChecked = false
        }
        updateBatchConfirmUi()
        updateConsumeRateHint()
    }

    /**
     * Region controls are hidden while the type is unset, in the full-screen read-only modes, and
     * in the Pro small-box and Pro short-video modes. New logo and subtitle jobs show both the
     * preset chip and the manual button. Re-erase shows only the manual button, and only when the
     * pick is not Pro.
     */
    private fun applyChipVisibility() {
        binding.hsGhostcutLogoChips.visibility = View.GONE
        if (isUploadProcessTypeUnset()) {
            binding.tvGhostcutPresetBottom.visibility = View.GONE
            binding.btnGhostcutAddRegion.visibility = View.GONE
            binding.hsGhostcutSubtitleChips.visibility = View.GONE
            return
        }
        if (isFullScreenReadOnlyMode() && mode == Mode.NEW) {
            binding.tvGhostcutPresetBottom.visibility = View.GONE
            binding.btnGhostcutAddRegion.visibility = View.GONE
            binding.hsGhostcutSubtitleChips.visibility = View.GONE
            return
        }
        if ((isProSmallBoxMode() || isProShortVideoNewMode()) &&
            (mode == Mode.NEW || mode == Mode.REERASE)
        ) {
            binding.tvGhostcutPresetBottom.visibility = View.GONE
            binding.btnGhostcutAddRegion.visibility = View.GONE
            binding.hsGhostcutSubtitleChips.visibility = View.GONE
            return
        }
        val logoNew = isLogoMode() && mode == Mode.NEW
        val subtitleNew = !isLogoMode() && mode == Mode.NEW
        // 新建模式下始终显示"手动框选"按钮；重刷仅非 Pro 时显示
        val showAddRegion = (mode == Mode.REERASE && !isProReeraseMode())
            || subtitleNew
            || logoNew
        binding.tvGhostcutPresetBottom.visibility = if (subtitleNew || logoNew) View.VISIBLE else View.GONE
        binding.btnGhostcutAddRegion.visibility = if (showAddRegion) View.VISIBLE else View.GONE
        binding.hsGhostcutSubtitleChips.visibility = if (subtitleNew || showAddRegion) View.VISIBLE else View.GONE
        updatePresetChipLabels()
    }

    /**
     * Resets the overlay for the current mode and type; readOnly is cleared first so leaving a
     * full-screen mode restores editing. Caps and start masks are: unset, 4 and none; Pro
     * re-erase, 1 centered box; other re-erase, 4 and none; full-screen new, 1 read-only full
     * frame. Pro short video gets 2 presets and Pro region 1 centered box. Logo gets 4 with the
     * chip's defaults, and subtitle 4 with the bottom preset.
     */
    private fun applyInitialMasks() {
        binding.overlayGhostcutRegion.readOnly = false
        if (isUploadProcessTypeUnset()) {
            binding.overlayGhostcutRegion.maxMasks = 4
            binding.overlayGhostcutRegion.setMasks(emptyList())
            return
        }
        when (mode) {
            Mode.REERASE -> {
                if (isProReeraseMode()) {
                    binding.overlayGhostcutRegion.maxMasks = 1
                    binding.overlayGhostcutRegion.setMasks(listOf(WmSubtitleRegion.PRO_DEFAULT_CENTER_BOX))
                } else {
                    binding.overlayGhostcutRegion.maxMasks = 4
                    binding.overlayGhostcutRegion.setMasks(emptyList())
                }
            }

            Mode.NEW -> {
                if (isFullScreenReadOnlyMode()) {
                    binding.overlayGhostcutRegion.readOnly = true
                    binding.overlayGhostcutRegion.maxMasks = 1
                    binding.overlayGhostcutRegion.setMasks(listOf(WmSubtitleRegion.FULL_FRAME))
                    return
                }
                if (isProShortVideoNewMode()) {
                    binding.overlayGhostcutRegion.maxMasks = 2
                    binding.overlayGhostcutRegion.setMasks(SHORT_VIDEO_LOGO_PRESETS)
                    return
                }
                if (isProRegionMode()) {
                    binding.overlayGhostcutRegion.maxMasks = 1
                    binding.overlayGhostcutRegion.setMasks(listOf(WmSubtitleRegion.PRO_DEFAULT_CENTER_BOX))
                    return
                }
                if (isLogoMode()) {
                    when (logoChip) {
                        LogoChip.SHORT_VIDEO -> {
                            binding.overlayGhostcutRegion.maxMasks = 4
                            binding.overlayGhostcutRegion.setMasks(SHORT_VIDEO_LOGO_PRESETS)
                        }
                        LogoChip.MANUAL -> {
                            binding.overlayGhostcutRegion.maxMasks = 4
                            binding.overlayGhostcutRegion.setMasks(listOf(defaultManualRegion()))
                            binding.overlayGhostcutRegion.setActiveIndex(0)
                        }
                    }
                    return
                }
                binding.overlayGhostcutRegion.maxMasks = 4
                subtitlePreset = SubtitlePreset.BOTTOM
                applySubtitlePreset(SubtitlePreset.BOTTOM)
            }
        }
    }

    /**
     * Pro small-box modes start from the shared Pro centered box, and the other modes use a fixed
     * normalized box.
     */
    private fun defaultManualRegion(): WmSubtitleRegion =
        if (isProSmallBoxMode()) {
            WmSubtitleRegion.PRO_DEFAULT_CENTER_BOX
        } else {
            WmSubtitleRegion(0.35f, 0.4f, 0.3f, 0.2f)
        }

    /**
     * True for a Pro region pick in either mode, and for any Pro pick in re-erase.
     */
    private fun isProSmallBoxMode(): Boolean = isProRegionMode() || isProReeraseMode()

    /**
     * Changing the logo chip replaces the current masks with that chip's defaults.
     */
    private fun applyLogoChip(chip: LogoChip) {
        logoChip = chip
        updatePresetChipLabels()
        applyChipVisibility()
        updateDragAdjustHintVisibility()
        applyInitialMasks()
        updateConfirmEnabled()
    }

    /**
     * Acts only for new subtitle jobs. An explicit choice replaces the masks. A drag reported by
     * onMasksChanged only relabels the preset as MANUAL and keeps the dragged box.
     */
    private fun applySubtitlePreset(preset: SubtitlePreset, fromUserDrag: Boolean = false) {
        if (isLogoMode() || mode != Mode.NEW) return
        if (!fromUserDrag) {
            subtitlePreset = preset
            when (preset) {
                SubtitlePreset.BOTTOM -> {
                    binding.overlayGhostcutRegion.setMasks(listOf(WmSubtitleRegion.DEFAULT_BOTTOM))
                }
                SubtitlePreset.MANUAL -> {
                    binding.overlayGhostcutRegion.setMasks(listOf(defaultManualRegion()))
                    binding.overlayGhostcutRegion.setActiveIndex(0)
                }
            }
        } else {
            subtitlePreset = SubtitlePreset.MANUAL
        }
        styleSubtitlePresetChips(subtitlePreset)
        updateDragAdjustHintVisibility()
        updateConfirmEnabled()
    }

    /**
     * Matches only a single mask within 0.001 of DEFAULT_BOTTOM on every coordinate. Two masks
     * count as custom even if one of them is the bottom box.
     */
    private fun isBottomSubtitlePresetMasks(masks: List<WmSubtitleRegion>): Boolean {
        if (masks.size != 1) return false
        val preset = WmSubtitleRegion.DEFAULT_BOTTOM
        return regionApproxEquals(masks[0], preset)
    }

    /**
     * Tolerance for float drift in the overlay. 0.1000 and 0.1005 compare equal, but 0.100 and
     * 0.102 do not.
     */
    private fun regionApproxEquals(a: WmSubtitleRegion, b: WmSubtitleRegion): Boolean {
        val eps = 0.001f
        return abs(a.bx - b.bx) < eps &&
            abs(a.by - b.by) < eps &&
            abs(a.bw - b.bw) < eps &&
            abs(a.bh - b.bh) < eps
    }

    /**
     * Selected chips get the selected background, the selected text color and bold text.
     * Unselected chips get the normal background, normal color and normal weight.
     */
    private fun styleLogoChip(view: View, selected: Boolean) {
        view.setBackgroundResource(
            if (selected) R.drawable.shape_wm_subtitle_chip_selected
            else R.drawable.shape_wm_subtitle_chip_normal
        )
        (view as? TextView)?.apply {
            setTextColor(
                if (selected) 0xFF6B4DE6.toInt() else 0xFF333333.toInt(),
            )
            typeface = Typeface.create(typeface, if (selected) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    /**
     * Only new jobs have preset chips. In re-erase the labels are left as they are.
     */
    private fun updatePresetChipLabels() {
        when {
            isLogoMode() && mode == Mode.NEW -> {
                binding.tvGhostcutPresetBottom.setText(R.string.wm_ghostcut_logo_short_chip)
                styleLogoPresetChips(logoChip)
            }
            !isLogoMode() && mode == Mode.NEW -> {
                binding.tvGhostcutPresetBottom.setText(R.string.wm_ghostcut_preset_bottom_region)
                styleSubtitlePresetChips(subtitlePreset)
            }
        }
    }

    private fun styleLogoPresetChips(active: LogoChip) {
        styleLogoChip(binding.tvGhostcutPresetBottom, active == LogoChip.SHORT_VIDEO)
        styleLogoChip(binding.btnGhostcutAddRegion, active == LogoChip.MANUAL)
    }

    private fun styleSubtitlePresetChips(active: SubtitlePreset) {
        styleSubtitleChip(binding.tvGhostcutPresetBottom, active == SubtitlePreset.BOTTOM)
        styleSubtitleChip(binding.btnGhostcutAddRegion, active == SubtitlePreset.MANUAL)
    }

    private fun styleSubtitleChip(view: View, selected: Boolean) {
        view.setBackgroundResource(
            if (selected) R.drawable.shape_wm_subtitle_chip_selected
            else R.drawable.shape_wm_subtitle_chip_normal
        )
        (view as? TextView)?.apply {
            setTextColor(if (selected) 0xFF6B4DE6.toInt() else 0xFF333333.toInt())
            typeface = Typeface.create(typeface, if (selected) Typeface.BOLD else Typeface.NORMAL)
        }
    }

    /**
     * Hint text comes from config HTML. The Pro area-limit suffix is appended in the Pro small-box
     * and Pro short-video modes.
     */
    private fun updateDragAdjustHintVisibility() {
        binding.tvGhostcutDragAdjustHint.visibility =
            if (shouldShowRegionDragHint()) View.VISIBLE else View.GONE
        if (binding.tvGhostcutDragAdjustHint.visibility == View.VISIBLE) {
            val msg = buildString {
                append(getString(R.string.wm_region_drag_adjust_hint))
                if (shouldAppendProAreaLimitHint()) {
                    append(getString(R.string.wm_region_drag_adjust_pro_area_suffix))
                }
            }
            binding.tvGhostcutDragAdjustHint.text = WmConfigHtmlText.toDisplayText(msg)
        }
    }

    /**
     * Caps the current time at the duration. Second index 29 on a 60 s video shows 00:29 / 01:00.
     */
    private fun updateTimeLabel() {
        val durationMs = videoDurationMs.coerceAtLeast(0L)
        val currentMs = if (durationMs > 0L) {
            (previewSecondIndex * 1000L).coerceAtMost(durationMs)
        } else {
            0L
        }
        binding.tvGhostcutRegionTime.text =
            "${formatMmSs(currentMs)} / ${formatMmSs(durationMs)}"
    }

    /**
     * Works in whole seconds. 125 400 ms becomes 125 s and shows as 02:05, and negative input
     * shows 00:00.
     */
    private fun formatMmSs(ms: Long): String {
        val total = (ms / 1000L).coerceAtLeast(0L)
        return String.format(Locale.getDefault(), "%02d:%02d", total / 60L, total % 60L)
    }

    /**
     * Cancels any running load, shows the spinner and decodes on the IO dispatcher. isActive is
     * checked afterwards, so a cancelled job never touches the views. On success it applies the
     * duration, seek position, frame size and bitmap, then re-applies the masks for the mode. Pro
     * short video restores the two presets unless exactly two exist. New subtitle jobs reapply the
     * bottom preset, or add a manual box when none exists. Full-screen modes reset the read-only
     * full frame.
     */
    private fun loadPreviewFrame() {
        cancelPreviewLoad()
        binding.pbGhostcutRegionLoading.visibility = View.VISIBLE
        previewLoadJob = lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                loadPreviewFrameData()
            }
            if (!isActive) return@launch
            binding.pbGhostcutRegionLoading.visibility = View.GONE
            // Only a failure before the first success for an item is reported. Upload mode stays
            // open with default masks, unless the type is unset. Other flows finish, since there
            // is no frame to draw on.
            if (result == null) {
                if (!initialPreviewLoaded) {
                    ToastUtils.show(getString(R.string.wm_subtitle_region_frame_failed))
                    if (uploadConfirmMode) {
                        if (!isUploadProcessTypeUnset()) {
                            applyInitialMasks()
                            updateConfirmEnabled()
                        }
                    } else {
                        finish()
                    }
                }
                return@launch
            }
            initialPreviewLoaded = true
            if (result.durationMs > 0L) {
                videoDurationMs = result.durationMs
            }
            val maxSec = WmRegionPreviewFrameHelper.lastSecondIndex(videoDurationMs)
            previewSecondIndex = previewSecondIndex.coerceIn(0, maxSec)
            binding.seekGhostcutRegion.max = 1000
            // Maps the second back to progress. Index 29 with a last index of 59 gives 29 × 1000 /
            // 59 = 491 in integer math.
            binding.seekGhostcutRegion.progress = if (maxSec <= 0) 0 else previewSecondIndex * 1000 / maxSec
            updateTimeLabel()

            videoWidth = result.width.coerceAtLeast(1)
            videoHeight = result.height.coerceAtLeast(1)
            binding.ivGhostcutRegionFrame.setImageBitmap(result.bitmap)
            binding.overlayGhostcutRegion.videoWidth = videoWidth
            binding.overlayGhostcutRegion.videoHeight = videoHeight

            if (isProShortVideoNewMode()) {
                binding.overlayGhostcutRegion.maxMasks = 2
                if (binding.overlayGhostcutRegion.getMasks().size != 2) {
                    binding.overlayGhostcutRegion.setMasks(SHORT_VIDEO_LOGO_PRESETS)
                }
            } else if (!isLogoMode() && mode == Mode.NEW && !isUploadProcessTypeUnset() && !isProRegionMode() && !isProShortVideoNewMode() && !isFullScreenReadOnlyMode()) {
                if (subtitlePreset == SubtitlePreset.BOTTOM) {
                    applySubtitlePreset(SubtitlePreset.BOTTOM)
                } else if (binding.overlayGhostcutRegion.getMasks().isEmpty()) {
                    applySubtitlePreset(SubtitlePreset.MANUAL)
                }
            } else if (isFullScreenReadOnlyMode()) {
                binding.overlayGhostcutRegion.readOnly = true
                binding.overlayGhostcutRegion.maxMasks = 1
                binding.overlayGhostcutRegion.setMasks(listOf(WmSubtitleRegion.FULL_FRAME))
            }
            updateConfirmEnabled()
        }
    }

    /**
     * Called by the process-type bar. Outside upload mode the choice is saved as the last used
     * type. In upload mode it is not saved, so per-item picks leave the stored default unchanged.
     */
    internal fun onProcessTypeSelected(newType: String) {
        val normalized = normalizeProcessTypeForPick(newType)
        if (normalized == processType) return
        applyProcessTypeSelection(normalized, persist = !uploadConfirmMode)
        WmEventTracker.clickTypedWatermarkUpload("选区页", processType)
        WmEventTracker.click(
            "处理方式",
            "确认",
            WmEventTracker.processTypeMode(processType),
        )
    }

    /**
     * Blank or unchanged types are ignored. Otherwise both chips return to their default presets
     * and the whole UI is rebuilt, so masks drawn for the previous type are discarded.
     */
    private fun applyProcessTypeSelection(normalized: String, persist: Boolean) {
        val next = normalized.trim()
        if (next.isEmpty() || next == processType) return
        processType = next
        processTypeComposeState.value = next
        if (persist) {
            lastWmProcessType = next
        }
        logoChip = LogoChip.SHORT_VIDEO
        subtitlePreset = SubtitlePreset.BOTTOM
        applyPageCopy()
        applyBatchUi()
        applyChipVisibility()
        applyInitialMasks()
        updateDragAdjustHintVisibility()
        updateConfirmEnabled()
    }

    /**
     * Full-screen modes need no masks. Pro short video needs exactly two, Pro re-erase exactly
     * one, and every other case at least one.
     */
    private fun isConfirmReady(): Boolean {
        if (isUploadProcessTypeUnset()) return false
        if (isFullScreenReadOnlyMode()) return true
        val count = binding.overlayGhostcutRegion.getMasks().size
        return when {
            isProShortVideoNewMode() -> count == 2
            isProReeraseMode() -> count == 1
            else -> count >= 1
        }
    }

    /**
     * The button stays enabled and is only dimmed to 0.45 when not ready. A tap still reaches the
     * click handlers, which show a toast for the first unmet condition.
     */
    private fun updateConfirmEnabled() {
        val enabled = isConfirmReady()
        binding.btnGhostcutRegionConfirm.isEnabled = true
        binding.btnGhostcutRegionConfirm.alpha = if (enabled) 1f else 0.45f
    }

    /**
     * In a batch without apply-same the button confirms only this item's area. Otherwise the label
     * follows the mode, in branch order.
     */
    private fun updateBatchConfirmUi() {
        val batchMode = batchTotal() > 1 && mode == Mode.NEW
        val textRes = when {
            batchMode && !binding.cbGhostcutApplySame.isChecked ->
                R.string.wm_region_confirm_area
            mode == Mode.REERASE -> R.string.wm_ghostcut_reerase_confirm_region
            isProShortVideoNewMode() -> R.string.wm_logo_region_confirm
            isProFullEraseMode() || isMovingMode() -> R.string.wm_logo_region_confirm
            isProRegionMode() -> R.string.wm_pro_region_confirm
            isLogoMode() -> R.string.wm_logo_region_confirm
            else -> R.string.wm_subtitle_region_confirm
        }
        binding.btnGhostcutRegionConfirm.text = getString(textRes)
    }

    /**
     * Rate data is refreshed from app info before the hint is formatted. A null or blank hint
     * hides the line.
     */
    private fun updateConsumeRateHint() {
        if (isUploadProcessTypeUnset()) {
            binding.tvGhostcutConsumeRateHint.visibility = View.GONE
            return
        }
        WmProcessRateResolver.refreshFromAppInfo()
        val hint = WmProcessRateResolver.formatConsumeRateHint(processType)
        if (hint.isNullOrBlank()) {
            binding.tvGhostcutConsumeRateHint.visibility = View.GONE
        } else {
            binding.tvGhostcutConsumeRateHint.text = WmConfigHtmlText.toDisplayText(hint)
            binding.tvGhostcutConsumeRateHint.visibility = View.VISIBLE
        }
    }

    /**
     * The first tap from a preset switches to the manual chip and its single default box. Only
     * later taps add more boxes, up to four, and select the new one. Pro short video and Pro
     * re-erase refuse to add.
     */
    private fun onAddRegionClicked() {
        if (isProShortVideoNewMode()) {
            ToastUtils.show(getString(R.string.wm_pro_short_two_masks_required))
            return
        }
        if (isProReeraseMode()) {
            ToastUtils.show(getString(R.string.wm_pro_reerase_single_region))
            return
        }
        if (isLogoMode() && mode == Mode.NEW && logoChip == LogoChip.SHORT_VIDEO) {
            WmEventTracker.click(WmEventTracker.pageGhostcutRegion(), "手动框选")
            applyLogoChip(LogoChip.MANUAL)
            return
        }
        if (!isLogoMode() && mode == Mode.NEW && subtitlePreset == SubtitlePreset.BOTTOM) {
            WmEventTracker.click(WmEventTracker.pageGhostcutRegion(), "手动框选")
            applySubtitlePreset(SubtitlePreset.MANUAL)
            return
        }
        if (binding.overlayGhostcutRegion.getMasks().size >= 4) {
            ToastUtils.show(getString(R.string.wm_ghostcut_max_regions_toast))
            return
        }
        val region = defaultManualRegion()
        binding.overlayGhostcutRegion.addMask(region)
        binding.overlayGhostcutRegion.setActiveIndex(binding.overlayGhostcutRegion.getMasks().lastIndex)
    }

    /**
     * Non-upload confirm. It checks that masks exist, that Pro boxes are within the area limit,
     * and that the Pro mask count is right. It then either starts a re-erase or returns the masks,
     * behind the optional confirm tip.
     */
    private fun onConfirmClicked() {
        if (uploadConfirmMode && mode == Mode.NEW) {
            onUploadConfirmClicked()
            return
        }
        val masks = buildResultMasks()
        if (masks.isEmpty()) {
            ToastUtils.show(getString(R.string.wm_ghostcut_need_region))
            return
        }
        if (!validateProSmallBoxArea()) return
        if (!validateProShortVideoMaskCount()) return
        if (isProReeraseMode() && masks.size != 1) {
            ToastUtils.show(getString(R.string.wm_pro_reerase_single_region))
            return
        }
        if (mode == Mode.REERASE) {
            commitReerase(masks)
            return
        }
        if (showWmRegionConfirmTip) {
            WmRegionConfirmTipDialog.show(this) {
                finishWithMasks(masks)
            }
        } else {
            finishWithMasks(masks)
        }
    }

    /**
     * Without the original task number no re-erase can be created, so the page shows a toast and
     * finishes.
     */
    private fun commitReerase(masks: List<WmInpaintMask>) {
        val originalTaskNo = intent.getStringExtra(EXTRA_ORIG_TASK_NO).orEmpty().trim()
        if (originalTaskNo.isEmpty()) {
            ToastUtils.show(getString(R.string.wm_ghostcut_reerase_missing_task))
            finish()
            return
        }
        if (showWmRegionConfirmTip) {
            WmRegionConfirmTipDialog.show(this) {
                submitReerase(originalTaskNo, masks)
            }
        } else {
            submitReerase(originalTaskNo, masks)
        }
    }

    /**
     * Creates the re-erase task on the IO dispatcher with the confirm button disabled. Server
     * errors map their business code to a user message and may lead to the VIP page; other
     * exceptions show a generic failure. On success the task number and masks go into RESULT_OK
     * and the submitted modal appears, but the page stays open. Otherwise the button and the guard
     * are reset.
     */
    private fun submitReerase(originalTaskNo: String, masks: List<WmInpaintMask>) {
        if (reeraseInFlight) return
        reeraseInFlight = true
        lifecycleScope.launch {
            binding.btnGhostcutRegionConfirm.isEnabled = false
            val task: WmTaskCreateData? = try {
                withContext(Dispatchers.IO) {
                    createReeraseTask(originalTaskNo, masks)
                }
            } catch (e: ResponseThrowable) {
                val code = WmApiMessages.bizCodeOf(e)
                val message = WmApiMessages.userMessage(code, e.msg)
                    .ifBlank { getString(R.string.wm_ghostcut_reerase_failed) }
                if (shouldReeraseOfferVip(code, e.msg, message)) {
                    WmVipNavigator.toastThenVip(this@WmGhostcutRegionActivity, message, resolveReeraseVipRetention())
                } else {
                    ToastUtils.show(message)
                }
                null
            } catch (e: Exception) {
                ToastUtils.show(getString(R.string.wm_ghostcut_reerase_failed))
                null
            }
            val reeraseTaskNo = task?.resolvedTaskNo()
            if (!reeraseTaskNo.isNullOrBlank()) {
                val data = Intent()
                    .putExtra(EXTRA_REERASE_TASK_NO, reeraseTaskNo)
                    .putInpaintMasks(masks)
                setResult(Activity.RESULT_OK, data)
                showReeraseSubmittedUi()
                return@launch
            }
            binding.btnGhostcutRegionConfirm.isEnabled = true
            reeraseInFlight = false
            // A null task has already shown its toast. Only a task returned without a number gets
            // the generic failure here.
            if (task == null) return@launch
            ToastUtils.show(getString(R.string.wm_ghostcut_reerase_failed))
        }
    }

    /**
     * Uses the duration in whole seconds, at least 1, so a 0 ms or unknown duration counts as 1 s.
     * When the current type yields no retention context, the fixed Pro short-video type is tried
     * instead.
     */
    private fun resolveReeraseVipRetention(): WmVipRetentionContext? {
        val durationSec = (videoDurationMs / 1000L).toInt().coerceAtLeast(1)
        return WmVipRetentionContext.forVideo(processType.trim(), durationSec)
            ?: WmVipRetentionContext.forVideo(
                "pro:SHORT_VIDEO",
                durationSec,
            )
    }

    /**
     * Checks run in order. The two daily detail codes never offer VIP. Next comes the shared
     * upgrade check, then three quota and duration codes. Last is a case-insensitive keyword scan
     * over the raw and localized messages joined together. Codes are upper-cased before they are
     * compared.
     */
    private fun shouldReeraseOfferVip(
        bizCode: String?,
        rawMessage: String?,
        localized: String,
    ): Boolean {
        val code = bizCode?.trim().orEmpty().uppercase()
        if (code == "WM_DETAIL_DAY_COUNT" || code == "WM_DETAIL_DAY_DURATION") {
            return false
        }
        if (WmApiMessages.shouldOfferVipUpgrade(bizCode, rawMessage)) return true
        if (code in setOf("WM_QUOTA_EXCEEDED", "WM_QUOTA_DENIED", "WM_DURATION_EXCEEDED")) {
            return true
        }
        val scan = buildString {
            append(rawMessage.orEmpty())
            append(' ')
            append(localized)
        }
        return listOf(
            "次数", "额度", "会员", "权限", "开通", "充值", "购买", "暂无", "用完",
            "quota", "permission", "membership", "upgrade", "trial", "insufficient",
        ).any { scan.contains(it, ignoreCase = true) }
    }

    /**
     * Shows the modal above everything, swaps the confirm button for the processing view and
     * disables the on-screen back button.
     */
    private fun showReeraseSubmittedUi() {
        binding.flGhostcutReeraseModal.visibility = View.VISIBLE
        binding.flGhostcutReeraseModal.bringToFront()
        binding.layoutGhostcutRegionConfirmProcessing.visibility = View.VISIBLE
        binding.btnGhostcutRegionConfirm.visibility = View.GONE
        binding.btnGhostcutRegionBack.isEnabled = false
    }

    /**
     * Applies to Pro region, Pro re-erase and Pro short video. One toast is shown when any mask is
     * larger than the limit.
     */
    private fun validateProSmallBoxArea(): Boolean {
        if (!isProSmallBoxMode() && !isProShortVideoNewMode()) return true
        val exceeded = binding.overlayGhostcutRegion.getMasks().any {
            WmSubtitleRegion.normalizedArea(it) > PRO_MAX_REGION_AREA
        }
        if (exceeded) {
            ToastUtils.show(getString(R.string.wm_pro_region_area_exceed))
        }
        return !exceeded
    }

    private fun validateProShortVideoMaskCount(): Boolean {
        if (!isProShortVideoNewMode()) return true
        if (binding.overlayGhostcutRegion.getMasks().size != 2) {
            ToastUtils.show(getString(R.string.wm_pro_short_two_masks_required))
            return false
        }
        return true
    }

    /**
     * Every mask gets the same type from getMaskType.
     */
    private fun toInpaintMasks(regions: List<WmSubtitleRegion>): List<WmInpaintMask> {
        val type = getMaskType()
        return regions.map { WmInpaintMask.fromRegion(it, type) }
    }

    private fun buildResultMasks(): List<WmInpaintMask> =
        toInpaintMasks(binding.overlayGhostcutRegion.getMasks())

    /**
     * Full-screen modes upload no masks. The read-only full-frame box exists only for display.
     */
    private fun buildResultMasksForUpload(): List<WmInpaintMask> =
        if (isFullScreenReadOnlyMode()) {
            emptyList()
        } else {
            buildResultMasks()
        }

    /**
     * Pro small-box, Pro short video and subtitle erase use remove_only_ocr. Every other case uses
     * remove.
     */
    private fun getMaskType(): String {
        return if (isProSmallBoxMode() || isProShortVideoNewMode()) {
            "remove_only_ocr"
        } else if (processType == "VIDEO_SUBTITLE_ERASE") {
            "remove_only_ocr"
        } else {
            "remove"
        }
    }

    /**
     * Only a Pro full-erase pick needs the extra confirm, and only while its tip preference is on.
     */
    private fun needsProFullEraseConfirm(): Boolean {
        if (!showWmProFullEraseConfirmTip) return false
        val pick = getProPick()
        return pick.isPro && pick.proMode == "FULL_ERASE"
    }

    /**
     * Upload confirm validation. It refuses an unset type first, then region problems in the same
     * order as isConfirmReady, with a toast for the first failure. Full-screen modes skip every
     * region check and continue with an empty mask list.
     */
    private fun onUploadConfirmClicked() {
        if (isUploadProcessTypeUnset()) {
            logDiag("confirm blocked: processType unset")
            ToastUtils.show(getString(R.string.wm_region_pick_process_type_toast))
            return
        }
        if (!isFullScreenReadOnlyMode() && !isConfirmReady()) {
            logDiag("confirm blocked: region not ready")
            val count = binding.overlayGhostcutRegion.getMasks().size
            when {
                isProShortVideoNewMode() && count != 2 ->
                    ToastUtils.show(getString(R.string.wm_pro_short_two_masks_required))
                isProReeraseMode() && count != 1 ->
                    ToastUtils.show(getString(R.string.wm_pro_reerase_single_region))
                else ->
                    ToastUtils.show(getString(R.string.wm_ghostcut_need_region))
            }
            return
        }
        val masks = buildResultMasksForUpload()
        if (!isFullScreenReadOnlyMode() && masks.isEmpty()) {
            ToastUtils.show(getString(R.string.wm_ghostcut_need_region))
            return
        }
        if (!isFullScreenReadOnlyMode()) {
            if (!validateProSmallBoxArea()) return
            if (!validateProShortVideoMaskCount()) return
        }
        proceedUploadConfirm(masks)
    }

    /**
     * Logs the confirm event, then shows the Pro full-erase dialog when it is required. Cancelling
     * the dialog clears the in-flight flag, and confirming it commits. If the dialog cannot be
     * shown, the commit goes ahead directly.
     */
    private fun proceedUploadConfirm(masks: List<WmInpaintMask>) {
        logDiag("proceedUploadConfirm masks=${masks.size}")
        WmEventTracker.confirmRegionProcess(
            processType,
            eventPresetKey(),
            "applyAll=${shouldApplySameRegionToAllBatch()}|batch=${workspaceItems.size}",
        )
        if (needsProFullEraseConfirm()) {
            logDiag("show pro full erase confirm")
            try {
                WmProFullEraseConfirmDialog.show(
                    this,
                    { uploadConfirmInFlight = false },
                    { commitUploadConfirm(masks) },
                )
            } catch (e: Exception) {
                logDiag("pro full erase dialog failed: ${e.message}")
                commitUploadConfirm(masks)
            }
        } else {
            commitUploadConfirm(masks)
        }
    }

    /**
     * Preset label for analytics. Logo types report their chip, and other types report BOTTOM only
     * while the bottom preset is active.
     */
    private fun eventPresetKey(): String = when {
        isLogoMode() && logoChip == LogoChip.SHORT_VIDEO -> "SHORT_VIDEO"
        isLogoMode() -> "MULTI_LOGO"
        subtitlePreset == SubtitlePreset.BOTTOM -> "BOTTOM"
        else -> "CUSTOM"
    }

    private fun logDiag(message: String) {
        Log.d(TAG, message)
    }

    private fun promptRegionConfirmThenCommit(masks: List<WmInpaintMask>) {
        if (!showWmRegionConfirmTip || isFullScreenReadOnlyMode()) {
            commitUploadConfirm(masks)
            return
        }
        try {
            WmRegionConfirmTipDialog.show(this) {
                commitUploadConfirm(masks)
            }
        } catch (e: Exception) {
            commitUploadConfirm(masks)
        }
    }

    /**
     * Records the current item's masks and type first. With apply-same they are copied to this
     * item and every later one. Otherwise, in a multi-item batch, the first item still lacking a
     * type becomes current and the method returns. For three items without apply-same, confirming
     * item 1 moves to item 2 and then item 3, and only the third press continues.
     */
    private fun commitUploadConfirm(masks: List<WmInpaintMask>) {
        if (uploadConfirmInFlight) {
            logDiag("commitUploadConfirm ignored: in flight")
            return
        }
        uploadConfirmInFlight = true
        logDiag("commitUploadConfirm start masks=${masks.size}")
        lifecycleScope.launch {
            if (currentWorkspaceItem() == null) {
                uploadConfirmInFlight = false
                finish()
                return@launch
            }
            recordCurrentItemSelection(masks)
            if (shouldApplySameRegionToAllBatch()) {
                applySameRegionToSubsequentItems(masks)
            } else if (workspaceItems.size > 1) {
                val nextIndex = findNextItemNeedingConfirm()
                if (nextIndex >= 0) {
                    uploadConfirmInFlight = false
                    ToastUtils.show(
                        getString(R.string.wm_region_batch_confirm_next_hint),
                    )
                    currentItemIndex = nextIndex
                    switchToCurrentItem()
                    return@launch
                }
            }
            // Copies the collected types onto the items, then checks quota per item with a 15 s
            // limit. false stops without a toast here, and a timeout shows the upload failure
            // toast. Both clear the in-flight flag.
            applyCollectedProcessTypesToWorkspaceItems()
            logDiag("commitUploadConfirm quota check start")
            val quotaOk = withTimeoutOrNull(15_000L) {
                ensureUploadConfirmWorkspaceQuota()
            }
            when (quotaOk) {
                true -> logDiag("commitUploadConfirm quota ok")
                false -> {
                    uploadConfirmInFlight = false
                    logDiag("commitUploadConfirm quota denied")
                    return@launch
                }
                null -> {
                    uploadConfirmInFlight = false
                    logDiag("commitUploadConfirm quota timeout")
                    ToastUtils.show(getString(R.string.wm_upload_failed))
                    return@launch
                }
            }
            // Saves the shared type for later batches only when apply-same is checked on more than
            // one item.
            if (workspaceItems.size > 1 && binding.cbGhostcutApplySame.isChecked) {
                wmBatchApplySameProcessType = processType.trim()
            }
            // A single item carries its masks directly. A batch carries a snapshot of the whole
            // map keyed by source key.
            WmWorkspaceProcessPending.set(
                if (workspaceItems.size == 1) {
                    WmWorkspaceProcessPending.Launch(
                        items = ArrayList(workspaceItems),
                        singleInpaintMasks = collectedMasksBySourceKey[workspaceItemSourceKey(workspaceItems[0])],
                    )
                } else {
                    WmWorkspaceProcessPending.Launch(
                        items = ArrayList(workspaceItems),
                        inpaintMasksBySourceKey = collectedMasksBySourceKey.toMap(),
                    )
                },
            )
            // The first item's updated type wins. The page type is used when that type is blank or
            // absent.
            val launchProcessType = workspaceItems.firstOrNull()?.processType?.trim()
                ?.ifEmpty { processType } ?: processType
            // Set before either exit, so onDestroy leaves the temp previews for the workspace.
            uploadPreviewTempsHandedOff = true
            if (intent.getBooleanExtra(EXTRA_CONFIRM_FOR_WORKSPACE, false)) {
                logDiag("commitUploadConfirm return workspace")
                setResult(Activity.RESULT_OK)
                finish()
                return@launch
            }
            WmEventTracker.pageEnter(
                "工作台",
                WmEventTracker.processTypeMode(
                    launchProcessType,
                    "from=选区页|count=${workspaceItems.size}",
                ),
            )
            logDiag("commitUploadConfirm launch workspace")
            startActivity(
                WmRegionConfirmLauncher.workspaceIntentAfterConfirm(
                    this@WmGhostcutRegionActivity,
                    workspaceItems,
                    launchProcessType,
                ),
            )
            finish()
        }
    }

    // 逐个文件按其处理方式校验额度；任一未选处理方式或额度不足即返回 false
    internal suspend fun ensureUploadConfirmWorkspaceQuota(): Boolean {
        // Items are checked in list order with each one's own type. The first failure ends the
        // loop, so the items after it are not checked.
        for (item in workspaceItems) {
            val pt = collectedProcessTypeBySourceKey[workspaceItemSourceKey(item)]?.trim().orEmpty()
            if (pt.isEmpty()) {
                ToastUtils.show(getString(R.string.wm_region_pick_process_type_first))
                return false
            }
            if (!WmQuotaGate.ensureWorkspaceProcess(this, pt, listOf(item))) {
                return false
            }
        }
        return true
    }

    /**
     * Closes the three confirm dialogs by tag, ignoring any failure. It also clears the in-flight
     * flag, so a dialog closed this way cannot block later confirms.
     */
    private fun dismissUploadConfirmDialogs() {
        runCatching {
            (supportFragmentManager.findFragmentByTag("wm_process_consume_tip")
                as? DialogFragment)?.dismissAllowingStateLoss()
            (supportFragmentManager.findFragmentByTag("WmRegionConfirmTipDialog")
                as? DialogFragment)?.dismissAllowingStateLoss()
            (supportFragmentManager.findFragmentByTag("WmProFullEraseConfirmDialog")
                as? DialogFragment)?.dismissAllowingStateLoss()
        }
        uploadConfirmInFlight = false
    }

    /**
     * processType is decoded on every call, so each Pro predicate follows the current value.
     */
    private fun getProPick(): WmProcessPickResult =
        WmProcessPickResult.decode(processType)

    /**
     * Returns the masks and the apply-same flag to the caller.
     */
    private fun finishWithMasks(masks: List<WmInpaintMask>) {
        val applySameRegion = shouldApplySameRegionToAllBatch()
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putInpaintMasks(masks)
                .putExtra(EXTRA_APPLY_SAME_REGION, applySameRegion),
        )
        finish()
    }

    private fun isMovingMode(): Boolean =
        mode == Mode.NEW && processType == "VIDEO_MOVING_ERASE"

    /**
     * Both full-screen modes exist only for new jobs, because isProFullEraseMode and isMovingMode
     * both require Mode.NEW.
     */
    private fun isFullScreenReadOnlyMode(): Boolean =
        isProFullEraseMode() || isMovingMode()

    /**
     * Unlike the Pro predicates, this check ignores mode.
     */
    private fun isLogoMode(): Boolean = processType == "VIDEO_LOGO_ERASE"

    /**
     * Not limited to new jobs, so a Pro region pick also counts during re-erase.
     */
    private fun isProRegionMode(): Boolean =
        getProPick().isPro && getProPick().proMode == "REGION_ERASE"

    private fun isProShortVideoNewMode(): Boolean =
        mode == Mode.NEW && getProPick().isPro &&
            getProPick().proMode == "SHORT_VIDEO"

    private fun isProFullEraseMode(): Boolean =
        mode == Mode.NEW && getProPick().isPro &&
            getProPick().proMode == "FULL_ERASE"

    private fun isProReeraseMode(): Boolean =
        mode == Mode.REERASE && getProPick().isPro

    /**
     * Upload mode counts one-based from its own list. Other flows read the caller's extras, where
     * 0 means not in a batch.
     */
    private fun batchIndex(): Int =
        if (uploadConfirmMode) currentItemIndex + 1 else intent.getIntExtra(EXTRA_BATCH_INDEX, 0)

    private fun batchTotal(): Int =
        if (uploadConfirmMode) {
            workspaceItems.size
        } else {
            intent.getIntExtra(EXTRA_BATCH_TOTAL, 0)
        }

    /**
     * Branch order matters. The full-screen types are checked before the region, logo and subtitle
     * progress strings.
     */
    private fun batchProgressTitle(index: Int, total: Int): String = when {
        isProFullEraseMode() -> getString(R.string.wm_pro_full_batch_progress, index, total)
        isMovingMode() -> getString(R.string.wm_moving_batch_progress, index, total)
        isProRegionMode() -> getString(R.string.wm_erase_region_batch_progress, index, total)
        isProShortVideoNewMode() -> getString(R.string.wm_erase_region_batch_progress, index, total)
        isLogoMode() -> getString(R.string.wm_erase_region_batch_progress, index, total)
        else -> getString(R.string.wm_subtitle_region_batch_progress, index, total)
    }

    /**
     * Chooses the checkbox wording. Full-screen modes share the process, Pro region the watermark,
     * plain subtitle types the subtitle, and Pro short video and logo the generic label.
     */
    private fun batchApplySameLabelRes(): Int = when {
        isFullScreenReadOnlyMode() -> R.string.wm_region_batch_apply_same_process
        isProRegionMode() -> R.string.wm_region_batch_apply_same_watermark
        !isProShortVideoNewMode() && !isLogoMode() -> R.string.wm_region_batch_apply_same_subtitle
        else -> R.string.wm_region_batch_apply_same
    }

    /**
     * Lets the type stay blank only for the second or later item of a multi-item upload without
     * apply-same, when that item has no stored type. The user then picks that item's type fresh.
     * An index past the list also allows blank.
     */
    internal fun shouldAllowEmptyProcessTypePick(): Boolean {
        if (!uploadConfirmMode || mode != Mode.NEW || workspaceItems.size <= 1) {
            return false
        }
        if (currentItemIndex <= 0) return false
        if (binding.cbGhostcutApplySame.isChecked) return false
        val current = currentWorkspaceItem() ?: return true
        val stored = collectedProcessTypeBySourceKey[workspaceItemSourceKey(current)]?.trim().orEmpty()
        return stored.isEmpty() && processType.isBlank()
    }

    /**
     * Fills a blank type from the last used type without saving it, unless a blank type is allowed
     * for the current item.
     */
    private fun ensureUploadProcessTypeDefault() {
        if (!uploadConfirmMode || processType.isNotBlank() || shouldAllowEmptyProcessTypePick()) {
            return
        }
        WmDefaultProcessTypeResolver.resolveInitialForPick(
            null,
            lastWmProcessType,
        )?.let { applyProcessTypeSelection(it, persist = false) }
    }

    /**
     * Loads pick quota on IO and passes it to the option filter. A blank type gets a default. If
     * the filter restricts picks to the free-trial Pro option and the current type is not Pro, the
     * type is cleared and the UI is rebuilt as unset, forcing a new pick.
     */
    private fun refreshProcessPickQuota() {
        lifecycleScope.launch {
            val quota = withContext(Dispatchers.IO) {
                refreshProcessPickQuotaData()
            }
            WmProcessPickOptionFilter.updateQuota(quota)
            if (!uploadConfirmMode || processType.isBlank()) {
                ensureUploadProcessTypeDefault()
                return@launch
            }
            if (!WmProcessPickOptionFilter.shouldRestrictToFreeTrialProOnly()) {
                return@launch
            }
            if (getProPick().isPro) {
                return@launch
            }
            processType = ""
            processTypeComposeState.value = ""
            applyPageCopy()
            applyBatchUi()
            applyChipVisibility()
            applyInitialMasks()
            updateDragAdjustHintVisibility()
            updateConfirmEnabled()
        }
    }

    /**
     * Overwrites entries from the current item to the end, while earlier items keep their own
     * choices. With five items and current index 2, it fills indexes 2, 3 and 4.
     */
    private fun applySameRegionToSubsequentItems(masks: List<WmInpaintMask>) {
        val pt = processType.trim()
        for (index in currentItemIndex until workspaceItems.size) {
            val key = workspaceItemSourceKey(workspaceItems[index])
            collectedMasksBySourceKey[key] = masks
            collectedProcessTypeBySourceKey[key] = pt
        }
    }

    private fun shouldApplySameRegionToAllBatch(): Boolean =
        batchTotal() > 1 && binding.cbGhostcutApplySame.isChecked

    /**
     * Returns the first item in list order with no process-type entry, or -1 when every item has
     * one. Items skipped earlier are therefore visited first.
     */
    private fun findNextItemNeedingConfirm(): Int {
        workspaceItems.forEachIndexed { index, item ->
            if (!collectedProcessTypeBySourceKey.containsKey(workspaceItemSourceKey(item))) {
                return index
            }
        }
        return -1
    }

    private fun currentWorkspaceItem(): WmWorkspaceItem? =
        workspaceItems.getOrNull(currentItemIndex)

    /**
     * Stores the type trimmed and may overwrite an earlier entry for the same source key.
     */
    private fun recordCurrentItemSelection(masks: List<WmInpaintMask>) {
        val item = currentWorkspaceItem() ?: return
        val key = workspaceItemSourceKey(item)
        collectedMasksBySourceKey[key] = masks
        collectedProcessTypeBySourceKey[key] = processType.trim()
    }

    /**
     * The temp store's local path for the item, or null when the index is out of range.
     */
    private fun resolveUploadLocalPreviewPath(index: Int): String? =
        workspaceItems.getOrNull(index)?.let { item ->
            WmUploadPreviewTempStore.pathForItem(item)
        }

    /**
     * Writes each stored type into a copy of its item. Items without an entry keep their original
     * type.
     */
    private fun applyCollectedProcessTypesToWorkspaceItems() {
        for (index in workspaceItems.indices) {
            val stored = collectedProcessTypeBySourceKey[workspaceItemSourceKey(workspaceItems[index])]
                ?.trim()
                .orEmpty()
            if (stored.isNotEmpty()) {
                workspaceItems[index] = workspaceItems[index].copy(processType = stored)
            }
        }
    }

    /**
     * Never shown in full-screen modes and always shown in the Pro box modes. Otherwise it shows
     * while masks exist, or on the logo short-video chip even with no masks.
     */
    private fun shouldShowRegionDragHint(): Boolean =
        !isFullScreenReadOnlyMode() && if (isProShortVideoNewMode() || isProSmallBoxMode()) {
            true
        } else when (mode) {
            Mode.REERASE -> binding.overlayGhostcutRegion.getMasks().isNotEmpty()
            Mode.NEW -> (isLogoMode() && logoChip == LogoChip.SHORT_VIDEO) ||
                binding.overlayGhostcutRegion.getMasks().isNotEmpty()
        }

    private fun shouldAppendProAreaLimitHint(): Boolean =
        isProShortVideoNewMode() || isProSmallBoxMode()
}
