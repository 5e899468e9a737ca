/*
 * Deletes a workspace item on the server, then drops its preview, failure messages and list entry
 * and resets processing and polling state before finishing the activity or refreshing the list and
 * player.
 */
package com.jm.qsy.ui.wm

import android.view.View

import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.http.NetManager
import com.jm.qsy.util.WmUploadPreviewTempStore

internal suspend fun WmWorkspaceActivity.deleteItem(item: WmWorkspaceItem, deletedId: Long) {
    try {
        // A throw here skips every local change below.
        NetManager.wmSourceDeleteSuspend(item.id)
        // The preview store key is sourceId, or id when sourceId is null.
        WmUploadPreviewTempStore.release(item.sourceId ?: item.id)
        processFailMessagesBySourceKey.remove(workspaceItemSourceKey(item))
        items.remove(item)
        processedVideoUrl = null
        hasEnteredProcessedTabFlow = false
        viapiJobRunning = false
        cancelWmPolling()
        wmActiveTaskNo = null
        hideAsyncProcessUi()
        binding.flWorkspacePlayerProcessingOverlay.visibility = View.GONE
        binding.flWorkspacePendingProcessOverlay.visibility = View.GONE
        updateProcessModeTabLabel()
        applyWorkspaceTabStyles()
        if (items.isEmpty()) {
            clearPlayerToIdle()
            finish()
            return
        }
        listAdapter.notifyDataSetChanged()
        updateListChrome()
        // One remaining item becomes current and plays; with more items, the player is cleared
        // only if the deleted item was playing.
        if (items.size == 1) {
            currentPlayingId = items[0].id
            playOriginal(items[0])
        } else {
            if (currentPlayingId == deletedId) {
                currentPlayingId = null
                clearPlayerToIdle()
            }
        }
        updatePlayerSectionVisibility()
        updateWorkspacePrimaryActionButton()
    } catch (e: Exception) {
        // Falls back to the generic delete-failed string when the message is null.
        ToastUtils.show(e.message ?: getString(R.string.wm_delete_failed))
    }
}
