package com.jm.qsy.ui.wm

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.frame.base.BaseActivity
import com.common.frame.bean.MessageEvent
import com.common.frame.listener.BindEventListener
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmProcessPickResult
import com.jm.qsy.bean.wm.WmWorkspaceBatchRunner
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.constant.wmNotificationPermissionPromptAttempted
import com.jm.qsy.databinding.ActivityWmWorkspaceBinding
import com.jm.qsy.ui.home.LayoutChangeListener
import com.jm.qsy.util.WmKeepScreenOn
import com.jm.qsy.util.WmUploadPreviewTempStore
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import kotlinx.coroutines.launch

@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {

    private val batchRunnerListener = object : WmWorkspaceBatchRunner.Listener {
        override fun onBatchProgress(index: Int, taskId: String, progress: Int, status: String) {
            // While the runner is locked, progress callbacks change no UI. Later status and button
            // callbacks still resync it.
            if (WmWorkspaceBatchRunner.isLocked()) return
            syncBatchUiFromRunner()
            // The index comes from the runner and can be stale after a row removal, so it is
            // bounds-checked before the row is touched.
            if (wmProcessType.isWmAsyncWork() && index in items.indices) {
                items[index].wmAsyncSnapshot = WmWorkspaceAsyncSnapshot(
                    taskId = taskId,
                    status = status,
                    progress = progress
                )
                listAdapter.notifyItemChanged(index)
            } else if (index == WmWorkspaceBatchRunner.selectedIndex && index in items.indices) {
                updateWorkspacePrimaryActionHeight()
            }
        }

        override fun onBatchStatusTextChanged() {
            syncBatchUiFromRunner()
        }

        override fun onBatchButtonsChanged() {
            syncBatchUiFromRunner()
        }
    }

    private val workspaceHostLayoutChangeListener: View.OnLayoutChangeListener = LayoutChangeListener(
        this,
        2
    )

    private val items = ArrayList<WmWorkspaceItem>()

    internal lateinit var listAdapter: WmWorkspaceFileAdapter

    /** 处理类型，取值与 [WmProcessPickResult] 对齐。 */
    internal var wmProcessType: String = "VIDEO_LOGO_ERASE"
        /**
         * Only initData changes the type, and only to a validated value.
         */
        private set

    /**
     * 工作台预览应显示：true=原片（本地路径或预览原图 URL），false=处理结果（预览处理图 URL）。
     */
    internal var workspaceViewingOriginal = true

    private var workspaceReloadOriginalAfterPause = false

    override fun layoutId(): Int = R.layout.activity_wm_workspace

    override fun initData() {
        val list =
            intent.getParcelableArrayListExtra<WmWorkspaceItem>("items")
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        val wire = intent.getStringExtra("wmProcessType")?.trim()
        // A blank or unknown wire value is ignored and the default "VIDEO_LOGO_ERASE" stays. Only
        // pro types and the three listed video types are accepted.
        wire?.takeIf { it.isNotEmpty() }?.takeIf {
            WmProcessPickResult.decode(it).isPro() ||
                it == "VIDEO_LOGO_ERASE" ||
                it == "VIDEO_SUBTITLE_ERASE" ||
                it == "VIDEO_MOVING_ERASE"
        }?.let { wmProcessType = it }
        refreshWmQuotaSnapshot()
        resetWorkspaceSessionUi()
        WmEventTracker.pageEnter(
            pageName = "工作台",
            params = WmEventTracker.processTypeMode(
                wmProcessType,
                "count=" + items.size
            )
        )
    }

    override fun fitsSystemWindows(): Boolean = false

    override fun showTitleBar(): Boolean = false

    override fun initView() {
        WmNoTitleBarInsets.apply(this, binding.flWorkspaceRoot)
        // GSYVideoType holds a global show type, so it is reset here, on resume and on destroy to
        // avoid inheriting another player's setting.
        GSYVideoType.setShowType(0)
        binding.flWorkspacePlayerHost.addOnLayoutChangeListener(workspaceHostLayoutChangeListener)
        setupWorkspacePlayerChrome()
        binding.playerWorkspace.setOnStartIconClick(object :
            PreviewEnhancePlayerView.OnStartIconClick {
            override fun onVideoStartClick() {
                // The plan depends only on the viewed tab, the runner's selection and the item
                // count. AwaitGenerate means there is no processed result to play yet.
                val plan = WmWorkspacePlaybackRules.planStartPlayback(
                    viewingOriginal = workspaceViewingOriginal,
                    selectedIndex = WmWorkspaceBatchRunner.selectedIndex,
                    itemsSize = items.size
                )
                when (plan) {
                    WmWorkspacePlaybackRules.PlaybackStartPlan.AwaitGenerate ->
                        toast("请先点击生成")
                    WmWorkspacePlaybackRules.PlaybackStartPlan.ShowIdleStart ->
                        binding.playerWorkspace.showIdleStartButton()
                    WmWorkspacePlaybackRules.PlaybackStartPlan.PlayOriginalFileSet ->
                        binding.playerWorkspace.setUp(WmWorkspaceActivityLocal::class.java.name)
                    WmWorkspacePlaybackRules.PlaybackStartPlan.PlayProcessedUrlSet ->
                        binding.playerWorkspace.setUp(WmWorkspaceActivityVideoUrl::class.java.name)
                }
            }
        })
        binding.btnWorkspaceBack.setOnClickListener {
            if (WmWorkspaceBatchRunner.isLocked()) {
                toast(WmBatchStatusMessages.MSG_BATCH_ON_HOT)
                return@setOnClickListener
            }
            WmEventTracker.trackClick(
                buttonName = "工作台返回",
                pageName = "工作台",
                params = "items=${items.size}",
            )
            finish()
        }

        binding.btnWorkspacePanelUpload.setOnClickListener {
            handleWorkspacePanelAction(WorkspacePanelAction.SINGLE)
        }
        binding.btnWorkspacePanelBatch.setOnClickListener {
            handleWorkspacePanelAction(WorkspacePanelAction.BATCH)
        }

        binding.tvWorkspacePanelLink.setOnClickListener {
            WmEventTracker.trackClick(
                buttonName = "加入模板人群名单",
                pageName = "工作台",
                params = "items=" + items.size,
            )
            toast(getString(R.string.wm_workspace_link_placeholder))
        }
        applyBatchLinkPanelVisibility()

        binding.tvTabWorkspaceOriginal.setOnClickListener {
            WmEventTracker.trackClick(
                buttonName = "原片",
                pageName = "工作台",
                params = "items=${items.size}",
            )
            // The flag must be set before the calls below, which read it to pick source, styles
            // and labels.
            workspaceViewingOriginal = true
            applyWorkspaceTabStyles()
            applyWorkspacePlayerSource(needsOriginal = true)
            updatePlayerSectionVisibility()
            syncWorkspacePlayerDragSeek()
            updateListChrome()
            listAdapter.notifyDataSetChanged()
            syncPreviewTimeLabels()
            updateWorkspacePrimaryActionButton()
            updateProcessModeTabLabel()
        }
        binding.tvTabWorkspaceProcessMode.setOnClickListener {
            WmEventTracker.trackClick(
                buttonName = "处理结果",
                pageName = "工作台",
                params = "items=${items.size}",
            )
            // Mirrors the original tab with the flag set to false. Keep both sequences in the same
            // order.
            workspaceViewingOriginal = false
            applyWorkspaceTabStyles()
            applyWorkspacePlayerSource(needsOriginal = false)
            updatePlayerSectionVisibility()
            syncWorkspacePlayerDragSeek()
            updateListChrome()
            listAdapter.notifyDataSetChanged()
            syncPreviewTimeLabels()
            updateWorkspacePrimaryActionButton()
            updateProcessModeTabLabel()
        }
        binding.btnWorkspaceGenerate.setOnClickListener {
            WmEventTracker.trackClick(
                buttonName = "生成",
                pageName = "工作台",
                params = "items=${items.size}",
            )
            generateFromWorkspace()
        }
        // 拦截点击，不让其落到下层视图
        binding.flWorkspacePendingProcessOverlay.setOnClickListener {}
        binding.llWorkspaceAsyncChip.setOnClickListener {
            WmEventTracker.trackClick(
                buttonName = "处理状态",
                pageName = "工作台",
                params = wmProcessType,
            )
            WmWorkspaceAsyncSupport.uiHint(this@WmWorkspaceActivity, wmProcessType)?.let { toast(it) }
        }
        binding.btnWorkspaceBatchQuery.setOnClickListener {
            WmEventTracker.trackClick(
                buttonName = "查询处理中",
                pageName = "工作台",
                params = "items=${items.size}",
            )
            queryWmTasks()
        }
        WmWorkspaceBatchRunner.addListener(batchRunnerListener)
        binding.layoutWorkspaceDownloadProcessed.setOnClickListener {
            if (WmWorkspaceBatchRunner.isLocked()) {
                toast(WmBatchStatusMessages.MSG_BATCH_ON_HOT)
                return@setOnClickListener
            }
            WmEventTracker.trackClick(
                buttonName = "保存处理结果",
                pageName = "工作台",
                params = "items=${items.size}",
            )
            // Launched in lifecycleScope, so the save flow is cancelled if the page is destroyed.
            lifecycleScope.launch { triggerSaveProcessedResultWithRewarded() }
        }
        binding.rvWmWorkspaceFiles.layoutManager = LinearLayoutManager(this)
        // Row-tap gate. A locked runner only shows a toast and a running one is refused silently.
        // Async types defer to WmWorkspaceSpeedRules. Non-pro types always allow it. Pro types
        // allow index 0, and any later row only once the row before it has a successful draft or
        // final, so rows are unlocked in order.
        val wl: (WmWorkspaceActivity, WmWorkspaceItem, Int) -> Unit = wl@{ workspaceAct, item, idx ->
            if (WmWorkspaceBatchRunner.isLocked()) {
                toast(WmBatchStatusMessages.MSG_BATCH_ON_HOT)
            } else {
                var selOk = false
                when {
                    WmWorkspaceBatchRunner.isRunning() -> {
                        selOk = false
                    }
                    wmProcessType.isWmAsyncWork() -> {
                        WmWorkspaceSpeedRules.selectListRowAllowed(wmProcessType, idx, items)
                            .takeUnless { it.first }
                            ?.let { toast(it.second) }
                            ?: run { selOk = true }
                    }
                    !WmProcessPickResult.decode(wmProcessType).isPro() -> {
                        selOk = true
                    }
                    idx !in items.indices -> {
                        selOk = false
                    }
                    idx > 0 -> {
                        val prev = items[idx - 1]
                        val cur = items[idx]
                        when {
                            prev.hasSuccessfulWmDraftOrFinal() -> selOk = true
                            cur.hasSuccessfulWmDraftOrFinal() -> {
                                toast(WmBatchStatusMessages.MSG_GENERATE_PREV)
                                selOk = false
                            }
                            else -> {
                                toast(WmBatchStatusMessages.MSG_GENERATE_PREV)
                                selOk = false
                            }
                        }
                    }
                    else -> selOk = true
                }
                if (!selOk) {
                    return@wl
                }
                WmWorkspaceBatchRunner.select(idx)
                // Async types skip auto-resolving preview tasks on selection.
                if (wmProcessType.isWmAsyncWork()) {
                    syncBatchUiFromRunner()
                    listAdapter.notifyDataSetChanged()
                    syncPreviewTimeLabels()
                    return@wl
                }
                autoResolveNotStartedPreviewTasksForItem(workspaceAct, item)
                syncBatchUiFromRunner()
                listAdapter.notifyDataSetChanged()
                syncPreviewTimeLabels()
            }
        }
        val remove: (WmWorkspaceActivity, WmWorkspaceItem, Int) -> Unit = { workspaceAct, _, position ->
            if (WmWorkspaceBatchRunner.isLocked()) {
                toast(WmBatchStatusMessages.MSG_BATCH_ON_HOT)
            } else if (position !in items.indices) {
                // A stale position only refreshes the list and removes nothing.
                listAdapter.notifyDataSetChanged()
                syncPreviewTimeLabels()
            } else if (WmWorkspaceBatchRunner.isRunning()) {
                toast("已有任务进行中，请稍后再添加")
            } else {
                val removed = items.removeAt(position)
                // The removed item's cached preview is deleted if it was a temp copy.
                WmUploadPreviewTempStore.deleteIfTemp(removed.previewCacheKey)
                // Read after removeAt, but the runner's index still refers to the list as it was
                // before the removal.
                val sel = WmWorkspaceBatchRunner.selectedIndex
                if (items.isEmpty()) {
                    // The player is cleared only while it shows the original. The processed tab is
                    // left as it is.
                    if (workspaceViewingOriginal) {
                        binding.playerWorkspace.cancelAnyPrompt()
                        binding.playerWorkspace.setUp("")
                    }
                    // With no items left, the runner's buttons, status and progress go back to the
                    // not-started state.
                    WmWorkspaceBatchRunner.setActionButtons(false, false)
                    WmWorkspaceBatchRunner.setStatusText(WmWorkspaceBatchRunner.TEXT_NOT_STARTED)
                    WmWorkspaceBatchRunner.setProgressPercent(0)
                } else {
                    when {
                        // The removed row was the selected one, so the selection moves to the row
                        // now at that position, or to the new last row. With 3 items, removing
                        // position 2 leaves 2 items and selects index 1.
                        sel == position -> {
                            val newIdx = minOf(position, items.size - 1)
                            WmWorkspaceBatchRunner.select(newIdx)
                            autoResolveNotStartedPreviewTasksForItem(workspaceAct, items[newIdx])
                        }
                        // The selection sat after the removed row, so the runner's index is
                        // shifted down to keep pointing at the same item. A selection before the
                        // removed row needs no change.
                        sel > position -> {
                            WmWorkspaceBatchRunner.adjustSelectedIndexAfterRemove(position)
                        }
                        else -> Unit
                    }
                    applyWorkspacePlayerSource(workspaceViewingOriginal)
                }
                listAdapter.notifyDataSetChanged()
                syncBatchUiFromRunner()
                updatePlayerSectionVisibility()
                updateListChrome()
                syncPreviewTimeLabels()
                updateWorkspacePrimaryActionButton()
            }
        }
        listAdapter = WmWorkspaceFileAdapter(items, wl, remove)
        binding.rvWmWorkspaceFiles.adapter = listAdapter
        binding.btnWorkspaceRemoveCurrentFile.setOnClickListener {
            if (WmWorkspaceBatchRunner.isLocked()) {
                toast(WmBatchStatusMessages.MSG_BATCH_ON_HOT)
                return@setOnClickListener
            }
            val i = WmWorkspaceBatchRunner.selectedIndex
            if (i !in items.indices) {
                return@setOnClickListener
            }
            val onlyOne = items.size == 1
            WmEventTracker.trackClick(
                buttonName = if (onlyOne) "移除文件并返回首页" else "移除当前文件",
                pageName = "工作台",
                params = "adapterPosition=$i remaining=${items.size}",
            )
            // The last file takes its own exit path instead of the adapter's remove callback,
            // which would leave an empty workspace.
            if (onlyOne) {
                finishWorkspaceRemovingOnlyRemainingFileAfterSlimPickEgress(
                    removeAdapterPosition = i,
                )
                return@setOnClickListener
            }
            // Other removals reuse the adapter's callback so list, runner and player stay in step.
            listAdapter.onRemoveClickListener?.invoke(this@WmWorkspaceActivity, items[i], i)
        }
        updateListChrome()
        applyWorkspaceTabStyles()
        updateProcessModeTabLabel()
        applyWorkspaceInitialPlayback()
        items.forEach { WmUploadPreviewTempStore.pathForItem(it) }
        updatePlayerSectionVisibility()
        updateWorkspacePrimaryActionButton()
        // Posted so the primary row is styled after the first layout pass.
        binding.root.post {
            applyPrimaryButtonIcons()
            controlPrimaryRowStyle(useMergedRow = true)
        }
        // The flag is set before posting, so a later entry does not schedule a second notification
        // prompt.
        if (!wmNotificationPermissionPromptAttempted) {
            wmNotificationPermissionPromptAttempted = true
            binding.root.post { maybePromptNotificationPermissionAfterDeferredServerWork() }
        }
    }

    override fun onPause() {
        // A paused original is reloaded on resume. The processed view is resumed in place instead.
        if (workspaceViewingOriginal) {
            workspaceReloadOriginalAfterPause = true
        }
        // Player pause errors are swallowed so super.onPause() always runs.
        try {
            binding.playerWorkspace.onVideoPause()
        } catch (_: Exception) {
        }
        super.onPause()
    }

    override fun onDestroy() {
        WmKeepScreenOn.set(this, false)
        // Temp previews are dropped only when the page is really finishing. When the activity is
        // recreated they are kept for the new instance.
        if (isFinishing) {
            releaseUploadPreviewTempsIfAny()
        }
        // The runner is shared beyond this activity, so the listener must be removed or the runner
        // keeps calling into a destroyed page.
        WmWorkspaceBatchRunner.removeListener(batchRunnerListener)
        cancelWmPolling()
        binding.flWorkspacePlayerHost.removeOnLayoutChangeListener(workspaceHostLayoutChangeListener)
        GSYVideoType.setShowType(0)
        try {
            binding.playerWorkspace.setOnStartIconClick(null)
            binding.playerWorkspace.release()
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    override fun onResume() {
        GSYVideoType.setShowType(0)
        super.onResume()
        syncWorkspacePlayerDragSeek()
        syncBatchUiFromRunner()
        refreshWmQuotaSnapshot()
        if (workspaceViewingOriginal && items.isNotEmpty()) {
            if (workspaceReloadOriginalAfterPause) {
                workspaceReloadOriginalAfterPause = false
                // Posted until after layout. The condition is checked again because the tab or the
                // list can change before the post runs.
                binding.root.post {
                    if (workspaceViewingOriginal && items.isNotEmpty()) {
                        applyWorkspacePlayerSource(needsOriginal = true, playIfHasSource = true)
                    }
                }
            } else {
                // Without a pending reload, the original shows the start button and does not
                // autoplay.
                binding.playerWorkspace.showIdleStartButton()
            }
        } else {
            try {
                // Outside the original view, or with no items, the existing player resumes where
                // it was.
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
        lifecycleScope.launch {
            HomeWmUploadActivityRouter.reopenHomeWithVideoPickAfterWorkspaceSlimEgress(
                this@WmWorkspaceActivity,
                wmProcessType = wmProcessType,
                batchUpload = batchUpload,
                navigateWithFullEgress = false,
                enterAnimationRes = R.anim.anim_wm_workspace_reopen_pick_enter_empty,
                exitAnimationRes = R.anim.anim_wm_workspace_reopen_pick_exit_empty,
            )
        }
    }

    override fun onReceiveEvent(event: MessageEvent) {
        // Only account changes matter here. They refresh the quota snapshot.
        if (event.code != "wmAccountChanged") return
        refreshWmQuotaSnapshot()
    }

    companion object {}

    enum class WorkspacePanelAction {
        SINGLE,
        BATCH
    }

}
