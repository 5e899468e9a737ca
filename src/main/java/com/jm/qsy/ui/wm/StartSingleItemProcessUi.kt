/*
 * Switches the workspace into processed-result mode: it sets state flags, restyles the tabs, shows
 * the async overlay and starts polling the task. Flags are set before the refresh and style calls
 * that read them.
 */
package com.jm.qsy.ui.wm

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * 单条去水印：隐藏处理中叠层，切换到处理结果视图并发起任务轮询。
 */
internal fun WmWorkspaceActivity.startSingleItemProcessUi(taskNo: String, inputUrl: String, sourceIdForApi: Long) {
    binding.flWorkspacePlayerProcessingOverlay.visibility = android.view.View.GONE
    viapiJobRunning = true
    hasEnteredProcessedTabFlow = true
    updateProcessModeTabLabel()
    workspaceViewingOriginal = false
    applyWorkspaceTabStyles()
    workspaceAsyncUiVisible = true
    asyncThumbLoadedForUrl = null
    refreshAsyncOverlayVisibility()
    loadWorkspaceAsyncThumbnailIfNeeded()
    // This runs before wmActiveTaskNo and wmPollJob are replaced, so it still sees the previous
    // task's state.
    cancelWmPolling()
    wmActiveTaskNo = taskNo
    updateWorkspacePrimaryActionButton()

    // The job runs in lifecycleScope, so it is cancelled with the activity. Keeping it in
    // wmPollJob lets a later call cancel it.
    wmPollJob = lifecycleScope.launch {
        runWmPoll(taskNo, inputUrl, sourceIdForApi)
    }
}
