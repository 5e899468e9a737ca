package com.jm.qsy.ui.wm

import android.view.View
import com.common.frame.base.BaseActivity
import com.common.frame.listener.BindEventListener
import com.jm.qsy.bean.wm.WmApiModelHolder
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmLinkImportSupport
import com.jm.qsy.bean.wm.WmQuotaGate
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.databinding.ActivityWmWorkspaceBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext

@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {
    var hasEnteredProcessedTabFlow = false
    var processedVideoUrl: String? = null
    private var workspaceFreeTrialSaveOverlayMode = false
    var workspaceViewingOriginal = true

    // Re-fits the player host once the host's width has changed.
    private val workspaceHostLayoutChangeListener =
        View.OnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (right - left != oldRight - oldLeft) {
                // Posted so the height is recomputed after the current layout pass.
                binding.flWorkspacePlayerHost.post { adjustWorkspacePlayerHostHeight() }
            }
        }

    suspend fun validateAndContinueLinkImport(url: String) {
        val processType = effectivePanelUploadProcessType()
        WmEventTracker.upload(
            "工作台",
            "链接导入-提交",
            WmEventTracker.processTypeMode(processType, WmEventTracker.clip(url, 80)),
        )
        withContext(Dispatchers.Main) { prepareLinkImportSubmit() }
        // The finally block resets the import UI on every exit, including the early returns for a
        // refused quota check or a timeout.
        val hit = try {
            if (!WmQuotaGate.ensureLinkImport(this, url, processType)) {
                return
            }
            try {
                WmLinkImportSupport.parseLinkToWorkspaceItem(url)
            } catch (_: TimeoutCancellationException) {
                withContext(Dispatchers.Main) { resetLinkImportAfterTimeout() }
                return
            } catch (_: Exception) {
                // Any other parse error yields null and takes the failure branch below.
                null
            }
        } finally {
            withContext(Dispatchers.Main) { resetLinkImportUi() }
        }
        if (hit != null) {
            WmEventTracker.result(
                "工作台",
                "链接解析成功",
                "sourceId=${hit.sourceId ?: hit.id}",
            )
            if (WmApiModelHolder.isGhostcut()) {
                val listEmpty = withContext(Dispatchers.Main) { checkLinkListEmptyGhostcut() }
                if (!listEmpty) {
                    // If the user declines to clear the current list, the parsed item is discarded
                    // and the existing list stays.
                    if (!awaitClearCurrentListConfirm()) {
                        withContext(Dispatchers.IO) { discardLinkImportItem(hit) }
                        return
                    }
                    withContext(Dispatchers.IO) { clearCurrentLinkImportList() }
                }
                withContext(Dispatchers.Main) { showLinkImportItem(hit) }
                return
            }
            val listEmpty = withContext(Dispatchers.Main) { checkLinkListEmpty() }
            if (listEmpty) {
                withContext(Dispatchers.Main) { showLinkImportItemAfterEmpty(hit) }
                return
            }
            if (!awaitClearCurrentListConfirm()) {
                withContext(Dispatchers.IO) { discardLinkImportItem(hit) }
                return
            }
            applyLinkAfterClear(hit)
        } else {
            WmEventTracker.result("工作台", "链接解析失败", WmEventTracker.clip(url, 80))
            withContext(Dispatchers.Main) { reportLinkImportFailed() }
        }
    }

    /**
     * The overlay flag counts only while the preview is eligible.
     */
    fun workspaceFreeTrialSaveOverlayActive(): Boolean =
        workspaceFreeTrialSaveOverlayMode && workspaceNonMemberProcessedPreviewEligible()

    /**
     * Falls back to id when sourceId is null.
     */
    fun workspaceItemSourceKey(item: WmWorkspaceItem): Long = item.sourceId ?: item.id

    /**
     * All four checks must pass. Users with processed-playback privilege are never eligible.
     */
    fun workspaceNonMemberProcessedPreviewEligible(): Boolean {
        if (hasWmProcessedPlaybackPrivilege()) return false
        val url = processedVideoUrl
        if (url.isNullOrBlank()) return false
        if (workspaceViewingOriginal) return false
        if (!hasEnteredProcessedTabFlow) return false
        return true
    }

}
