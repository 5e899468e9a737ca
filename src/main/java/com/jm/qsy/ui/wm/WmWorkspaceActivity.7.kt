package com.jm.qsy.ui.wm

import com.common.frame.base.BaseActivity
import com.common.frame.bean.ResponseThrowable
import com.common.frame.listener.BindEventListener
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmInpaintMask
import com.jm.qsy.bean.wm.WmProcessTypeLabels
import com.jm.qsy.bean.wm.WmSubtitleRegion
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.databinding.ActivityWmWorkspaceBinding
import java.util.ArrayDeque
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 去水印工作台。
 */
@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {

    private var wmProcessType: String = "VIDEO_LOGO_ERASE"
    private val pendingBatchSubtitleRegions = LinkedHashMap<Long, WmSubtitleRegion>()
    private var pendingBatchSubtitleQueue: ArrayDeque<WmWorkspaceItem>? = null
    private var pendingBatchSubtitleItemsForRunner: List<WmWorkspaceItem>? = null
    private var batchSubtitleRegionIndex = 0
    private var batchSubtitleRegionTotal = 0
    private var lastBillableDurationSec: Int? = null

    /** 按素材来源去重后，依次进入字幕擦除选区页。 */
    private fun startBatchSubtitleRegionFlow(pending: List<WmWorkspaceItem>) {
        val uniqueItems = mutableListOf<WmWorkspaceItem>()
        val seenKeys = HashSet<Long>()
        for (it in pending) {
            // HashSet.add returns false for a repeated source key, so only the first item per
            // source is kept, in original order.
            if (seenKeys.add(workspaceItemSourceKey(it))) {
                uniqueItems.add(it)
            }
        }
        if (uniqueItems.size < pending.size) {
            ToastUtils.show(getString(R.string.wm_workspace_batch_skip_duplicate))
        }
        // Only reached when pending is empty; the process guard is released and batch state is
        // left untouched.
        if (uniqueItems.isEmpty()) {
            endWorkspaceProcessGuard()
            return
        }
        // Regions from an earlier batch are dropped before this batch starts collecting.
        pendingBatchSubtitleRegions.clear()
        // The runner gets the full pending list, duplicates included, while only unique items are
        // queued for region picking.
        pendingBatchSubtitleItemsForRunner = pending
        batchSubtitleRegionTotal = uniqueItems.size
        batchSubtitleRegionIndex = 0
        pendingBatchSubtitleQueue = ArrayDeque(uniqueItems)
        launchNextBatchSubtitleRegion()
    }

    private suspend fun startSingleItemProcess(
        item: WmWorkspaceItem,
        subtitleRegion: WmSubtitleRegion,
        inpaintMasks: List<WmInpaintMask>? = null,
    ) {
        // A blank URL stops here, before prepareSourceProcess changes the UI.
        val publicUrl = item.publicUrl.trim()
        if (publicUrl.isEmpty()) {
            withContext(Dispatchers.Main) { showMissingPublicUrl() }
            return
        }
        // Falls back to the item id when there is no sourceId.
        val sourceId = item.sourceId ?: item.id
        // A null or blank item type falls back to the activity-wide type, e.g. "  " becomes
        // wmProcessType.
        val processType = item.processType?.trim().orEmpty().ifEmpty { wmProcessType }

        withContext(Dispatchers.Main) { prepareSourceProcess() }

        try {
            val durationSec = readVideoDurationSec(item)
            // A null, zero or negative duration is stored as null, not as a billable value.
            lastBillableDurationSec = durationSec?.takeIf { it > 0 }

            // The callbacks set these on IO. They are read only after createTaskNo returns null.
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
                    onTaskCreated(taskNo, publicUrl, sourceId)
                }
                return
            }

            logWorkspaceDiag(
                "createTask failed timeout=$createTimedOut err=${createErr?.message}",
            )
            if (!WmProcessTypeLabels.supportsLegacySourceProcessSync(wmProcessType)) {
                withContext(Dispatchers.Main) {
                    onTaskCreateFailed(createTimedOut, createErr)
                }
                return
            }

            // 旧版同步处理：先切换界面，再拉取处理结果
            withContext(Dispatchers.Main) { syncSourceProcessTask() }
            val sourceData = withContext(Dispatchers.IO) {
                loadSourceProcessData(sourceId, durationSec, subtitleRegion)
            }
            withContext(Dispatchers.Main) {
                applySourceProcessData(sourceData, publicUrl)
            }
        } catch (e: ResponseThrowable) {
            withContext(Dispatchers.Main) { handleProcessThrowable(e) }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { handleProcessException(e) }
        }
    }

    private val subtitleRegionLauncher =
        registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        ) {
            handleRegionPickerResult(it.resultCode, it.data, ghostcut = false)
        }

}
