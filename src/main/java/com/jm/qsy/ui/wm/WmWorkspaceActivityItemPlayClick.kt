/*
 * Handles a tap on a workspace list item. It logs a click, marks the item as playing, drops any
 * processed result and polling, and resets the tabs and action button before playing the original
 * video.
 */
package com.jm.qsy.ui.wm

import android.view.View
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmWorkspaceBatchRunner
import com.jm.qsy.bean.wm.WmWorkspaceItem

internal class WmWorkspaceActivityItemPlayClick(private val activity: WmWorkspaceActivity) : (WmWorkspaceItem) -> Unit {
    override fun invoke(item: WmWorkspaceItem) {
        WmEventTracker.click(
            "工作台",
            "列表播放",
            "id=${item.id}",
        )
        // currentPlayingId and the adapter's selectedPlayingId get the same id, and
        // notifyDataSetChanged rebinds every row with the new selection.
        activity.currentPlayingId = item.id
        activity.listAdapter.selectedPlayingId = item.id
        activity.listAdapter.notifyDataSetChanged()
        // 切换片子：清处理结果，并视为未进入处理态
        activity.processedVideoUrl = null
        activity.hasEnteredProcessedTabFlow = false
        // 批量任务既不在进行中也未全部完成时才释放锁
        if (!(WmWorkspaceBatchRunner.isActive() || WmWorkspaceBatchRunner.allDone)) activity.viapiJobRunning = false
        activity.cancelWmPolling()
        activity.hideAsyncProcessUi()
        activity.binding.flWorkspacePlayerProcessingOverlay.visibility = View.GONE
        // 点击列表项 = 显式要求看原片
        activity.workspaceViewingOriginal = true
        activity.updateProcessModeTabLabel()
        activity.applyWorkspaceTabStyles()
        activity.updateWorkspacePrimaryActionButton()
        // 立即把这片原片显示到视频区
        activity.playOriginal(item)
        activity.refreshProcessFailUi()
    }
}
