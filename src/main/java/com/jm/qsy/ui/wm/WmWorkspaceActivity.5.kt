package com.jm.qsy.ui.wm

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseActivity
import com.common.frame.listener.BindEventListener
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmTaskStatusPoller
import com.jm.qsy.bean.wm.WmVipRetentionContext
import com.jm.qsy.bean.wm.WmWorkspaceBatchRunner
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.constant.isMember
import com.jm.qsy.databinding.ActivityWmWorkspaceBinding
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@BindEventListener
class WmWorkspaceActivity : BaseActivity<WmWorkspaceViewModel, ActivityWmWorkspaceBinding>() {

    private var currentWorkspaceVideoUrl: String? = null
    private var processedVideoUrl: String? = null
    private var workspaceViewingOriginal: Boolean = true
    private var viapiJobRunning: Boolean = false
    private var workspaceAsyncUiVisible: Boolean = false
    private var currentPlayingId: Long? = null
    private var workspaceFreeTrialSaveOverlayMode: Boolean = false

    private val processFailMessagesBySourceKey = LinkedHashMap<Long, String>()

    private fun play(url: String, forceReload: Boolean = false) {
        val finalUrl = url.trim()
        if (finalUrl.isEmpty()) return
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        binding.cardWorkspacePlayer.visibility = View.VISIBLE
        binding.btnWorkspacePlayFull.visibility = View.GONE
        val processedRaw = processedVideoUrl?.trim().orEmpty()
        // Save overlay mode applies only when a non-member plays the processed result itself: the
        // processed URL must be non-empty and equal the URL being played.
        workspaceFreeTrialSaveOverlayMode = !isMember() &&
            workspaceNonMemberProcessedPreviewEligible() &&
            processedRaw.isNotEmpty() &&
            processedRaw == finalUrl
        hideWorkspaceFreeTrialSaveOverlay()
        val currentRaw = currentWorkspaceVideoUrl?.trim().orEmpty()
        // A failing player getter counts as no loaded URL.
        val playerUrl = runCatching { binding.playerWorkspace.url?.trim().orEmpty() }.getOrDefault("")
        // An empty tracked or player URL never forces a reload on its own; only forceReload or a
        // non-empty URL that differs does.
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
            // The original view prepares paused and waits for a manual start, showing a cover
            // frame instead of autoplaying.
            if (workspaceViewingOriginal) {
                setAwaitingManualStart(true)
                setPauseAfterPrepared(true)
                setStartAfterPrepared(false)
                ensureWorkspaceOriginalThumbImageView()
                setUp(finalUrl, false, null, "")
                // Set again after setUp, so this later value is the one that holds.
                setStartAfterPrepared(false)
                binding.ivWorkspaceVideoCover.visibility = View.GONE
                loadWorkspaceCoverFrameFromUrl(finalUrl)
                hideWorkspacePlayerLoading()
                // Posted so the idle start button is shown after the current UI pass.
                post {
                    showIdleStartButton()
                }
            } else {
                setAwaitingManualStart(false)
                setPauseAfterPrepared(false)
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
    private fun playFullWorkspaceVideo() {
        if (workspaceNonMemberProcessedPreviewEligible()) {
            val url = processedVideoUrl?.trim().orEmpty()
            if (url.isEmpty()) return
            val playerUrl = runCatching { binding.playerWorkspace.url?.trim().orEmpty() }.getOrDefault("")
            // Reload only when neither the tracked URL nor the player's URL matches the processed
            // one; a null tracked URL counts as not matching.
            val needReload =
                currentWorkspaceVideoUrl?.trim() != url &&
                    playerUrl != url
            if (needReload) {
                // play() sets overlay mode itself from the membership and URL checks.
                play(url, forceReload = false)
                return
            }
            binding.ivWorkspaceVideoCover.visibility = View.GONE
            binding.btnWorkspacePlayFull.visibility = View.GONE
            workspaceFreeTrialSaveOverlayMode = true
            hideWorkspaceFreeTrialSaveOverlay()
            // The processed video is already loaded here, so it restarts from zero and plays at
            // once; player errors are ignored.
            try { binding.playerWorkspace.seekTo(0) } catch (_: Exception) {}
            try {
                binding.playerWorkspace.setAwaitingManualStart(false)
                binding.playerWorkspace.setPauseAfterPrepared(false)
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
            binding.playerWorkspace.setAwaitingManualStart(false)
            binding.playerWorkspace.setPauseAfterPrepared(false)
            binding.playerWorkspace.setStartAfterPrepared(true)
            binding.playerWorkspace.startPlayLogic()
        } catch (_: Exception) {}
    }

    private fun playOriginal(item: WmWorkspaceItem, forceReload: Boolean = false, showToastOnFail: Boolean = true) {
        val url = resolveOriginalPlaybackUrl(item)
        if (url.isNullOrBlank()) {
            if (showToastOnFail) ToastUtils.show(getString(R.string.wm_subtitle_region_frame_failed))
            return
        }
        play(url, forceReload = forceReload)
    }

    private suspend fun pollWmTaskUntilTerminal(taskId: String, originalVideoUrl: String, sourceItemId: Long?) {
        // A null result ends polling with no UI change.
        val data = WmTaskStatusPoller.awaitTerminal(taskId) ?: return
        // Status is trimmed and upper-cased; values outside these two groups are ignored.
        when (data.status?.trim()?.uppercase()) {
            "SUCCESS", "SUCCEEDED", "FINISHED" -> {
                val resultUrl = data.resultUrl?.trim().orEmpty()
                withContext(Dispatchers.Main) {
                    this@WmWorkspaceActivity.handleTaskResult(resultUrl, originalVideoUrl, sourceItemId)
                }
            }
            "FAIL", "FAILED" -> {
                withContext(Dispatchers.Main) {
                    this@WmWorkspaceActivity.handleTaskFailure(data)
                }
            }
        }
    }

    /**
     * 处理失败：记录失败文案，需要时提示并跳转VIP页。
     */
    private fun presentProcessFailure(
        message: String,
        showDialog: Boolean,
        retentionContext: WmVipRetentionContext? = null,
        sourceItem: WmWorkspaceItem? = null
    ) {
        // Without a source item, the message is stored under the current item.
        rememberProcessFail(sourceItem ?: currentWorkspaceItem(), message)
        if (showDialog) {
            WmVipNavigator.toastThenVip(
                this,
                message,
                retentionContext ?: resolveVipRetentionContext()
            )
        }
    }

    private fun processFailMessageFor(item: WmWorkspaceItem): String {
        // A missing or blank stored message falls back to the generic failure text.
        return processFailMessagesBySourceKey[workspaceItemSourceKey(item)]
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
            ?: getString(R.string.wm_process_failed)
    }

    private suspend fun readVideoDurationSec(item: WmWorkspaceItem): Int = withContext(Dispatchers.IO) {
        // Probing runs on the IO dispatcher, off the main thread.
        probeVideoDurationSec(item)
    }

    private fun refreshAsyncOverlayVisibility() {
        // The async panel shows only on the processed view while an item is playing.
        val showAsyncPanel = workspaceAsyncUiVisible &&
            !workspaceViewingOriginal &&
            currentPlayingId != null
        binding.flWorkspaceAsyncProcessOverlay.visibility =
            if (showAsyncPanel) View.VISIBLE else View.GONE
        // The exit hint stays visible while the panel is up or a batch or viapi job runs.
        val hideExitWhenIdle = !workspaceAsyncUiVisible &&
            !WmWorkspaceBatchRunner.isActive() &&
            !viapiJobRunning
        binding.tvWorkspaceAsyncExitHint.visibility =
            if (hideExitWhenIdle) View.GONE else View.VISIBLE
        if (showAsyncPanel) {
            binding.llWorkspaceAsyncChip.bringToFront()
        }
    }

    private fun refreshProcessFailUi() {
        // Failure texts stay hidden while any job is running.
        val orchestratorWorking = viapiJobRunning || WmWorkspaceBatchRunner.isActive()
        val currentItem = currentWorkspaceItem()
        val currentItemFailed = !orchestratorWorking && currentItem != null && isItemProcessFailed(currentItem)
        if (currentItemFailed) {
            // Non-null here, because currentItemFailed requires it.
            binding.tvWorkspaceProcessFail.text = processFailMessageFor(currentItem!!)
            binding.tvWorkspaceProcessFail.visibility = View.VISIBLE
        } else {
            binding.tvWorkspaceProcessFail.visibility = View.GONE
        }
        // The partial-fail line never shows together with the current item's own failure text.
        val showPartialFail = !orchestratorWorking &&
            WmWorkspaceBatchRunner.allDone &&
            WmWorkspaceBatchRunner.hadFailure &&
            !currentItemFailed
        binding.tvWorkspaceBatchPartialFail.visibility =
            if (showPartialFail) View.VISIBLE else View.GONE
    }

    private fun refreshWmQuotaSnapshot() {
        // Bound to the activity's lifecycle, so the load is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            loadWmQuotaSnapshot(this@WmWorkspaceActivity)
        }
    }

}
