/*
 * Shows one video from the fragment arguments in a GSY-based player, sizes the player, and gates
 * playback, saving, copying and sharing by VIP and free-trial flags. play() resets all preview
 * state, picks a PreviewMode from the flags, then either starts playback or shows the empty-tips
 * view. The progress listener installed in initView and a repeating ticker driven by
 * previewTickRunnable enforce the chosen mode while the video plays. Half-preview state lives in
 * this fragment's flags, and syncHalfPreviewCapToPlayer copies it onto the VideoPlayer, which then
 * reports blocked plays and rewinds through the callbacks set in initView. Save and share run in a
 * fixed order of checks: free-trial export right, VIP (save only), storage permission (save only),
 * the confirm hint, and the legacy parse gate, before any file or share action.
 */
package com.jm.qsy.ui.home

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.common.frame.base.BaseFragment
import com.common.frame.extension.copy
import com.common.frame.extension.navigateTo
import com.common.frame.extension.setSingleClick
import com.common.frame.utils.DownloadUtil
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmFreeTrialPreviewCap
import com.jm.qsy.bean.wm.WmRecordExportGate
import com.jm.qsy.databinding.FragmentVideoBinding
import com.jm.qsy.http.NetManager
import com.jm.qsy.manager.PermissionManager
import com.jm.qsy.ui.record.RecordVideoSaveHint
import com.jm.qsy.ui.vip.VipActivity
import com.jm.qsy.ui.wm.WmVipNavigator
import com.jm.qsy.util.ShareUtil
import com.jm.qsy.util.WmVideoDurationUtil
import com.jm.qsy.widget.VideoPlayer
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import videoplayer.VideoCallbackAdapter
import kotlin.math.abs

class VideoFragment : BaseFragment<HomeViewModel, FragmentVideoBinding>() {

    /**
     * Each argument is read with a safe cast, so a missing key or a value of the wrong type gives
     * null for the strings and false or 0 for the rest, rather than throwing.
     */
    private val url by lazy { arguments?.get("url") as? String }

    private val wmSaveNeedsVip by lazy { arguments?.get("wmSaveNeedsVip") as? Boolean ?: false }

    /** 紧凑模式：播放器固定高度，隐藏底部操作栏 */
    private val compactToolbar by lazy { arguments?.get("compactToolbar") as? Boolean ?: false }
    private val skipLegacyParseFree by lazy { arguments?.get("skipLegacyParseFree") as? Boolean ?: false }
    private val wmRecordFreeTrial by lazy { arguments?.get("wmRecordFreeTrial") as? Boolean ?: false }
    private val wmRecordProcessing by lazy { arguments?.get("wmRecordProcessing") as? Boolean ?: false }
    /**
     * Billing and type strings, together with wmDurationSec, are only used to fill the ParseBean
     * that stubRecordBean builds for the export-right check.
     */
    private val wmProcessBilling by lazy { arguments?.get("wmProcessBilling") as? String }
    private val wmProcessType by lazy { arguments?.get("wmProcessType") as? String }
    private val wmDurationSec by lazy { arguments?.get("wmDurationSec") as? Int ?: 0 }
    private val recordVideoSaveDisclaimer by lazy { arguments?.get("recordVideoSaveDisclaimer") as? Boolean ?: false }

    enum class PreviewMode {
        NONE,
        FIVE_SEC,
        /** 记录详情体验：播至 1/2 时展示立即保存引导 */
        FREE_TRIAL_SAVE_OVERLAY,
        /** 视频时长 1/2 预览后拦截 */
        HALF_DURATION
    }

    /**
     * The mode is reassigned at the start of every play() call. Every progress-listener branch,
     * the ticker and the half-preview sync switch on it.
     */
    private var previewMode = PreviewMode.NONE
    /**
     * True only while a FIVE_SEC ticker is scheduled. schedulePreviewTick and previewTick both
     * check it, so clearing it stops the loop even if one tick is already posted.
     */
    private var previewTickRunning = false
    /**
     * Exhausted is set as soon as a cap is enforced, while Applied is set only after the posted
     * pause and seek have run. Applying blocks a second enforcement while that post is still
     * pending.
     */
    private var halfPreviewExhausted = false
    private var halfPreviewDialogShown = false
    private var halfPreviewCapApplied = false
    private var halfPreviewCapApplying = false
    /** 拦截超过 1/2 后，用户拖回 1/2 以下后重新挂钩 */
    private var halfPreviewWasBelowCap = true
    /**
     * A value of -1 means the limit is not known yet. resolveHalfPreviewLimitMs fills it once,
     * when the player first reports a positive duration.
     */
    private var halfPreviewLimitMs: Long = -1L

    /**
     * Converts 260 dp to pixels. For example, at density 2.75 this gives (260 * 2.75).toInt() =
     * 715 px.
     */
    private fun recordPlayerFixedHeightPx(): Int =
        (RECORD_PLAYER_FIXED_HEIGHT_DP * resources.displayMetrics.density).toInt()

    /**
     * In compact mode the tips view is pinned to the top with the same fixed height as the player,
     * so the empty state takes the player's slot. Otherwise it fills the whole parent.
     */
    private fun applyEmptyTipsLayout() {
        val lp = binding.llTips.layoutParams as ConstraintLayout.LayoutParams
        if (compactToolbar) {
            lp.height = recordPlayerFixedHeightPx()
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        } else {
            lp.height = ConstraintLayout.LayoutParams.MATCH_PARENT
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        binding.llTips.layoutParams = lp
    }

    /**
     * Sets the player's starting height before any video size is known. In non-compact mode the
     * dp_198 height is later replaced by syncVideoPlayerAspectHeight. The tips layout is reapplied
     * only when tips are visible, so both views keep matching geometry.
     */
    private fun applyRecordPlayerLayout() {
        val lp = binding.videoPlayer.layoutParams as ConstraintLayout.LayoutParams
        if (compactToolbar) {
            lp.height = recordPlayerFixedHeightPx()
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        } else {
            lp.height = resources.getDimensionPixelSize(com.common.frame.R.dimen.dp_198)
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        }
        binding.videoPlayer.layoutParams = lp
        if (binding.llTips.visibility == View.VISIBLE) {
            applyEmptyTipsLayout()
        }
    }

    /**
     * 等比下的高度自适应：读取解码宽高比后，把 `layoutParams.height`
     * 计算为 `width * videoH / videoW`，并限制在 [198dp, 屏幕高度的 55%] 里。
     */
    private var videoNaturalW = 0
    /**
     * The last positive decoded size is kept, so a later frame that reports 0x0 does not drop the
     * ratio back to the 16:9 fallback.
     */
    private var videoNaturalH = 0

    /**
     * Runs on every layout change, every progress tick and after prepare. The layoutParams are
     * written only when the height actually differs, because setting them requests a new layout,
     * which calls this method again. Example: a 1080 px-wide view with a 1920x1080 video gives
     * 1080/1920*1080 = 607 px. At density 3 on a 2340 px screen the range is [594, 1287], so the
     * result stays 607. A 1080x1920 portrait video would give 1920 px and be clamped to 1287.
     */
    private fun syncVideoPlayerAspectHeight() {
        // The show type is a GSY-wide setting, so it is reset to the default here before the
        // height is computed.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        if (compactToolbar) {
            val h = recordPlayerFixedHeightPx()
            val lp = binding.videoPlayer.layoutParams
            if (lp.height != h) {
                lp.height = h
                binding.videoPlayer.layoutParams = lp
            }
            return
        }
        val root = binding.videoPlayer
        val viewW = root.width
        // Before the first measure the width is 0, so nothing is computed. The posted and delayed
        // calls in play() retry once the view has a width.
        if (viewW <= 0) return

        val vw = root.currentVideoWidth
        val vh = root.currentVideoHeight
        if (vw > 0 && vh > 0) {
            videoNaturalW = vw
            videoNaturalH = vh
        }

        val screenH = resources.displayMetrics.heightPixels
        val maxH = (screenH * 0.55f).toInt()
        val minH = (resources.displayMetrics.density * 198).toInt() // 与 XML dimen 头部一致

        val targetH = when {
            videoNaturalW > 0 && videoNaturalH > 0 ->
                (videoNaturalH.toFloat() / videoNaturalW * viewW).toInt()
            else -> (viewW * 9f / 16f).toInt()
        }.coerceIn(minH, maxH)

        val lp = root.layoutParams
        if (lp.height != targetH) {
            lp.height = targetH
            root.layoutParams = lp
        }
    }

    override fun initView() {
        // The processing overlay is visible only when compact mode and processing are both on. The
        // player's progress bar is enabled only in compact mode while not processing.
        binding.llVideoBottomActions.visibility =
            if (compactToolbar) View.GONE else View.VISIBLE
        binding.llWmRecordProcessingOverlay.visibility =
            if (!compactToolbar || !wmRecordProcessing) View.GONE else View.VISIBLE
        applyRecordPlayerLayout()
        if (url.isNullOrBlank()) {
            binding.videoPlayer.visibility = View.GONE
            binding.llTips.visibility = View.VISIBLE
            applyEmptyTipsLayout()
        }
        binding.videoPlayer.progressBarEnabled =
            compactToolbar && !wmRecordProcessing
        // 监听 videoPlayer 本身的布局变化，用 videoNaturalW/H 重新计算等比高度；尚无视频宽高时回退到 16:9。
        binding.videoPlayer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            syncVideoPlayerAspectHeight()
        }
        binding.videoPlayer.setVideoAllCallBack(object : VideoCallbackAdapter() {
            override fun onPrepared(url: String?, vararg objects: Any) {
                binding.videoPlayer.post { syncVideoPlayerAspectHeight() }
            }
        })
        // The VideoPlayer invokes these callbacks when playback is attempted past its
        // halfPreviewMaxMs, or when the user seeks back below it. They only have an effect while
        // halfPreviewGateEnabled has been set by syncHalfPreviewCapToPlayer.
        binding.videoPlayer.onHalfPreviewBlocked = { onHalfPreviewPlayBlockedByPlayer() }
        binding.videoPlayer.onHalfPreviewRewindBelowCap = {
            resetHalfPreviewAfterScrubBack()
        }
        binding.videoPlayer.setGSYVideoProgressListener { _, _, currentPosition, _ ->
            syncVideoPlayerAspectHeight()
            // The overlay fires once the position is within 80 ms of the mark, since progress
            // ticks rarely land exactly on it. showFreeTrialSaveOverlay ignores repeat calls, so
            // later ticks past the mark do nothing.
            if (previewMode == PreviewMode.FREE_TRIAL_SAVE_OVERLAY) {
                val total = binding.videoPlayer.duration
                if (total <= 0L) return@setGSYVideoProgressListener
                if (currentPosition >= WmFreeTrialPreviewCap.saveOverlayMarkMs(total) - 80L) {
                    showFreeTrialSaveOverlay()
                }
                return@setGSYVideoProgressListener
            }
            if (previewMode != PreviewMode.HALF_DURATION) return@setGSYVideoProgressListener
            resolveHalfPreviewLimitMs(binding.videoPlayer)
            syncHalfPreviewCapToPlayer()
            val limitMs = halfPreviewLimitMs
            if (limitMs <= 0L) return@setGSYVideoProgressListener

            // Once a cap is in force, staying past the limit keeps the player pinned there, while
            // a position more than 80 ms below it counts as a scrub back and re-arms the gate.
            if (halfPreviewCapApplied || halfPreviewExhausted) {
                if (currentPosition > limitMs - 80L) {
                    maintainHalfPreviewCapOnly()
                } else {
                    resetHalfPreviewAfterScrubBack()
                }
                return@setGSYVideoProgressListener
            }

            // halfPreviewWasBelowCap makes this fire on the upward crossing only. Tracking and
            // enforcement run once per crossing, not on every tick spent past the limit.
            if (currentPosition >= limitMs - 80L) {
                if (halfPreviewWasBelowCap) {
                    halfPreviewWasBelowCap = false
                    WmEventTracker.use("记录详情视频", "试看到达预览上限")
                    enforceHalfPreviewCap(showDialogIfNeeded = true)
                }
            } else {
                halfPreviewWasBelowCap = true
            }
        }
    }

    override fun layoutId(): Int = R.layout.fragment_video

    override fun initListener() {
        // The overlay button reuses the save button's click path, so it goes through exactly the
        // same gates.
        binding.tvWmFreeTrialSaveOverlay.setSingleClick {
            WmEventTracker.click("记录详情视频", "立即保存")
            binding.tvSave.performClick()
        }

        binding.tvSave.setSingleClick {
            WmEventTracker.clickRecordSave("视频")
            // The checks run in a coroutine because hasCommercialExportRight is called from inside
            // launch. Each failed gate returns before tracking, permission or download happen.
            viewLifecycleOwner.lifecycleScope.launch {
                // A fresh stub bean is built for each call, so the check sees the current argument
                // values.
                if (wmRecordFreeTrial && !WmRecordExportGate.hasCommercialExportRight(stubRecordBean())) {
                    WmEventTracker.click("记录详情视频", "保存-免费体验拦截")
                    WmRecordExportGate.showFreeTrialExportBlocked(activity, stubRecordBean())
                    return@launch
                }
                if (wmSaveNeedsVip) {
                    ToastUtils.show(getString(R.string.wm_trial_open_vip_for_download))
                    activity?.navigateTo(VipActivity::class.java)
                    return@launch
                }
                WmEventTracker.click(
                    "记录详情视频",
                    "保存视频",
                )
                // The nesting fixes the order: storage permission first, then the paid-save
                // confirmation, then the legacy parse gate, and only then the download of the
                // player's current URL.
                PermissionManager.requireStorePermission("保存视频") {
                    RecordVideoSaveHint.confirmBeforePaidVideoSave(this@VideoFragment) {
                        viewModel.runLegacyParseGate(skipLegacyParseFree) {
                            DownloadUtil.downloadFile(binding.videoPlayer.url) {
                                // With the disclaimer flag on, the result toast comes from
                                // RecordVideoSaveHint. Otherwise a plain success or failure toast
                                // is shown. Tracking records only successes.
                                if (recordVideoSaveDisclaimer) {
                                    RecordVideoSaveHint.toastAfterVideoSave(it)
                                } else {
                                    ToastUtils.show(if (it) "保存成功" else "保存失败")
                                }
                                if (it) {
                                    WmEventTracker.result("记录详情视频", "保存成功")
                                }
                            }
                        }
                    }
                }
            }
        }

        // Copying goes only through the legacy parse gate. There is no free-trial or VIP check
        // before the player URL is copied.
        binding.tvCopy.setSingleClick {
            NetManager.save("复制视频链接")
            viewModel.runLegacyParseGate(skipLegacyParseFree) {
                copy(binding.videoPlayer.url)
            }
        }

        binding.tvShare.setSingleClick {
            WmEventTracker.clickRecordShare("视频")
            // Sharing runs the same free-trial export check as saving, then the confirm hint and
            // the parse gate. It does not check the VIP flag or ask for storage permission.
            viewLifecycleOwner.lifecycleScope.launch {
                if (wmRecordFreeTrial && !WmRecordExportGate.hasCommercialExportRight(stubRecordBean())) {
                    WmEventTracker.click("记录详情视频", "分享-免费体验拦截")
                    WmRecordExportGate.showFreeTrialExportBlocked(activity, stubRecordBean())
                    return@launch
                }
                WmEventTracker.click(
                    "记录详情视频",
                    "分享",
                )
                RecordVideoSaveHint.confirmBeforePaidVideoSave(this@VideoFragment) {
                    viewModel.runLegacyParseGate(skipLegacyParseFree) {
                        ShareUtil.shareVideo(binding.videoPlayer.url)
                    }
                }
            }
        }
    }

    override fun initData() {
        play(url)
    }

    /**
     * Public so it can be called again with a new URL. Every half-preview flag, the ticker and the
     * overlay are reset first, so no state from the previous video carries over.
     */
    fun play(url: String?) {
        stopPreviewTicker()
        halfPreviewExhausted = false
        halfPreviewDialogShown = false
        halfPreviewCapApplied = false
        halfPreviewCapApplying = false
        halfPreviewWasBelowCap = true
        halfPreviewLimitMs = -1L
        binding.tvWmFreeTrialSaveOverlay.visibility = View.GONE
        // The free-trial overlay wins over FIVE_SEC. With wmRecordFreeTrial and wmSaveNeedsVip
        // both true and processing off, the mode is FREE_TRIAL_SAVE_OVERLAY. With processing on,
        // the free-trial branch is skipped and wmSaveNeedsVip alone decides.
        previewMode = when {
            wmRecordFreeTrial && !wmRecordProcessing -> PreviewMode.FREE_TRIAL_SAVE_OVERLAY
            wmSaveNeedsVip -> PreviewMode.FIVE_SEC
            else -> PreviewMode.NONE
        }
        if (!url.isNullOrBlank()) {
            binding.llTips.visibility = View.GONE
            binding.videoPlayer.visibility = View.VISIBLE
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
            syncHalfPreviewCapToPlayer()
            binding.videoPlayer.progressBarEnabled =
                compactToolbar && !wmRecordProcessing
            // While a record is still processing in compact mode, the player is shown and sized
            // but never set up or started.
            if (compactToolbar && wmRecordProcessing) {
                binding.videoPlayer.post { syncVideoPlayerAspectHeight() }
                binding.videoPlayer.postDelayed({ syncVideoPlayerAspectHeight() }, 160L)
                return
            }
            binding.videoPlayer.setUp(url, false, null, "")
            binding.videoPlayer.startPlayLogic()
            // Two resize passes, one on the next frame and one 160 ms later, cover the cases where
            // the view width or the decoded video size is not yet available on the first pass.
            binding.videoPlayer.post { syncVideoPlayerAspectHeight() }
            binding.videoPlayer.postDelayed({
                syncVideoPlayerAspectHeight()
            }, 160L)
            if (previewMode == PreviewMode.FIVE_SEC) {
                previewTickRunning = true
                // The first check runs 400 ms after start. After that, tickFiveSecPreview
                // reschedules every 280 ms until the 5 s mark or stopPreviewTicker.
                binding.videoPlayer.postDelayed(previewTickRunnable, 400L)
            }
        } else {
            // Any exception from releasing a player that was never set up is swallowed, so the
            // empty state is always shown.
            try {
                binding.videoPlayer.release()
            } catch (_: Exception) {
            }
            binding.videoPlayer.visibility = View.GONE
            binding.llTips.visibility = View.VISIBLE
            applyEmptyTipsLayout()
        }
    }

    private fun schedulePreviewTick() {
        if (!previewTickRunning) return
        binding.videoPlayer.postDelayed(previewTickRunnable, 280L)
    }

    /**
     * The limit is computed once from the player's duration and never recomputed here. A negative
     * duration is treated as 0, which leaves the limit unknown.
     */
    private fun resolveHalfPreviewLimitMs(player: VideoPlayer) {
        val durationMs = player.duration.coerceAtLeast(0L)
        if (durationMs > 0L && halfPreviewLimitMs < 0L) {
            halfPreviewLimitMs = previewCapMs(durationMs)
        }
        syncHalfPreviewCapToPlayer()
    }

    /**
     * Pausing and seeking are posted to the player's queue rather than done inside the progress
     * callback. The fragment is checked again when the post runs, because it may have been
     * detached in between.
     */
    private fun enforceHalfPreviewCap(showDialogIfNeeded: Boolean) {
        if (!isAdded) return
        val player = binding.videoPlayer
        resolveHalfPreviewLimitMs(player)
        val limitMs = halfPreviewLimitMs
        if (limitMs <= 0L) return

        // A cap that is still being applied or is already applied is never re-entered. Only the
        // one-shot dialog may still be shown.
        if (halfPreviewCapApplying) {
            if (showDialogIfNeeded) showHalfPreviewUpgradeDialogOnce()
            return
        }

        if (halfPreviewCapApplied) {
            maintainHalfPreviewCapOnly()
            if (showDialogIfNeeded) showHalfPreviewUpgradeDialogOnce()
            return
        }

        halfPreviewCapApplying = true
        halfPreviewExhausted = true
        syncHalfPreviewCapToPlayer()
        stopPreviewTicker()

        player.post {
            if (!isAdded) {
                halfPreviewCapApplying = false
                return@post
            }
            try {
                // The duration is raised to at least the limit before taking the minimum, so the
                // target is always limitMs. With limit 30000 and duration 60000 it is 30000, and
                // with a duration reading of 0 it is still 30000.
                val targetMs = limitMs.coerceAtMost(player.duration.coerceAtLeast(limitMs))
                player.onVideoPause()
                // A seek happens only when the playhead is more than 150 ms from the target, so a
                // player that paused close enough is not jumped around.
                if (abs(currentPlayPositionMs(player) - targetMs) > 150L) {
                    player.seekTo(targetMs)
                }
            } catch (_: Exception) {
            } finally {
                // The cap is marked applied in finally, so a pause or seek that throws still
                // leaves the gate in its applied state and clears the applying guard.
                halfPreviewCapApplied = true
                halfPreviewCapApplying = false
                syncHalfPreviewCapToPlayer()
            }
            if (showDialogIfNeeded) {
                showHalfPreviewUpgradeDialogOnce()
            }
        }
    }

    /** 已拦在 1/2 时再次拖动 / 点击播放：不启动播放器，仅钉回上限 */
    private fun maintainHalfPreviewCapOnly() {
        // The player is paused only while it is playing at or past limit minus 80 ms. It is pulled
        // back only when it sits past that point and more than 150 ms from the target, so
        // positions below the limit are left alone.
        if (!isAdded || previewMode != PreviewMode.HALF_DURATION) return
        val player = binding.videoPlayer
        resolveHalfPreviewLimitMs(player)
        syncHalfPreviewCapToPlayer()
        val limitMs = halfPreviewLimitMs
        if (limitMs <= 0L) return
        try {
            if (player.currentState == GSYVideoView.CURRENT_STATE_PLAYING &&
                currentPlayPositionMs(player) >= limitMs - 80L
            ) {
                player.onVideoPause()
            }
            val targetMs = limitMs.coerceAtMost(player.duration.coerceAtLeast(limitMs))
            val pos = currentPlayPositionMs(player)
            if (pos > limitMs - 80L && abs(pos - targetMs) > 150L) {
                player.seekTo(targetMs)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * The first blocked play enforces the cap with the dialog. Later ones only re-pin the
     * position. The dialog helper shows the dialog at most once per play() call.
     */
    private fun onHalfPreviewPlayBlockedByPlayer() {
        if (previewMode != PreviewMode.HALF_DURATION) return
        if (!halfPreviewCapApplied && !halfPreviewExhausted) {
            enforceHalfPreviewCap(showDialogIfNeeded = true)
            return
        }
        maintainHalfPreviewCapOnly()
        showHalfPreviewUpgradeDialogOnce()
    }

    /**
     * This does nothing unless a cap was in force. The dialog-shown flag is not cleared, so
     * crossing the limit again re-pins the player without a second dialog.
     */
    private fun resetHalfPreviewAfterScrubBack() {
        if (!halfPreviewCapApplied && !halfPreviewExhausted) return
        halfPreviewExhausted = false
        halfPreviewCapApplied = false
        halfPreviewCapApplying = false
        halfPreviewWasBelowCap = true
        syncHalfPreviewCapToPlayer()
    }

    /** 预读远程视频时长，提前得出 1/2 预览上限 */
    private fun preloadHalfPreviewLimit(videoUrl: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            val durationSec = withContext(Dispatchers.IO) {
                val u = videoUrl.trim()
                if (u.isEmpty() || !WmVideoDurationUtil.isLikelyDirectVideoUrl(u)) {
                    null
                } else {
                    WmVideoDurationUtil.durationSecForRemoteUrl(u)
                }
            }
            if (durationSec != null && durationSec > 0) {
                halfPreviewLimitMs = previewCapMs(durationSec * 1000L)
                syncHalfPreviewCapToPlayer()
            }
        }
    }

    /**
     * Removing previewTickRunnable works because it is one shared instance, so every posted tick
     * is the same object that removeCallbacks matches.
     */
    private fun stopPreviewTicker() {
        previewTickRunning = false
        binding.videoPlayer.removeCallbacks(previewTickRunnable)
    }

    /**
     * Only FIVE_SEC uses the ticker. The other modes are handled by the progress listener, so a
     * tick in those modes does nothing and is not rescheduled.
     */
    private fun previewTick() {
        if (!previewTickRunning) return
        when (previewMode) {
            PreviewMode.FIVE_SEC -> tickFiveSecPreview()
            PreviewMode.HALF_DURATION,
            PreviewMode.FREE_TRIAL_SAVE_OVERLAY,
            PreviewMode.NONE,
            -> Unit
        }
    }

    private fun tickFiveSecPreview() {
        try {
            // The check applies only while playing, so a paused player at 5 s does not toast. Any
            // exception from reading the state is ignored and the next tick is still scheduled.
            if (binding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING &&
                binding.videoPlayer.currentPositionWhenPlaying >= FIVE_SEC_MS
            ) {
                stopPreviewTicker()
                binding.videoPlayer.onVideoPause()
                ToastUtils.show(getString(R.string.wm_trial_open_vip_for_full))
                return
            }
        } catch (_: Exception) {
        }
        schedulePreviewTick()
    }

    /**
     * The half-preview cap is pushed to the player again and re-pinned on resume, in case the
     * position moved while the fragment was paused.
     */
    override fun onResume() {
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        super.onResume()
        if (previewMode == PreviewMode.HALF_DURATION) {
            syncHalfPreviewCapToPlayer()
            if (halfPreviewCapApplied || halfPreviewExhausted) {
                maintainHalfPreviewCapOnly()
            }
        }
    }

    /**
     * The ticker is stopped before the player is paused, so a pending tick cannot run against a
     * paused fragment. The ticker is not restarted by onResume.
     */
    override fun onPause() {
        stopPreviewTicker()
        super.onPause()
        binding.videoPlayer.onVideoPause()
    }

    private fun currentPlayPositionMs(player: VideoPlayer): Long =
        player.estimatePlayheadMs()

    /**
     * halfPreviewDialogShown is cleared only in play(), so the upgrade dialog appears at most once
     * per video load.
     */
    private fun showHalfPreviewUpgradeDialogOnce() {
        if (halfPreviewDialogShown || !isAdded) return
        halfPreviewDialogShown = true
        WmEventTracker.dialog("记录详情视频", "试看预览结束")
        WmVipNavigator.recordFreeTrialHalfPreviewDialog(
            activity,
            getString(R.string.wm_record_free_trial_half_preview),
        )
    }

    /**
     * The visibility check makes this idempotent, so the tracking event is sent only the first
     * time the overlay appears.
     */
    private fun showFreeTrialSaveOverlay() {
        if (!wmRecordFreeTrial || !isAdded) return
        if (binding.tvWmFreeTrialSaveOverlay.visibility == View.VISIBLE) return
        binding.tvWmFreeTrialSaveOverlay.visibility = View.VISIBLE
        WmEventTracker.use("记录详情视频", "展示1/2保存引导")
    }

    private fun previewCapMs(totalDurationMs: Long): Long =
        WmFreeTrialPreviewCap.capMs(totalDurationMs)

    /** 按当前预览模式把 1/2 预览拦截状态同步到播放器 */
    private fun syncHalfPreviewCapToPlayer() {
        val p = binding.videoPlayer
        if (previewMode == PreviewMode.FREE_TRIAL_SAVE_OVERLAY) {
            p.halfPreviewGateEnabled = false
            p.halfPreviewMaxMs = Long.MAX_VALUE
            p.halfPreviewExhausted = false
            return
        }
        if (previewMode != PreviewMode.HALF_DURATION || halfPreviewLimitMs <= 0L) {
            p.halfPreviewGateEnabled = false
            p.halfPreviewMaxMs = Long.MAX_VALUE
            p.halfPreviewExhausted = false
            return
        }
        p.halfPreviewGateEnabled = true
        p.halfPreviewMaxMs = halfPreviewLimitMs
        p.halfPreviewExhausted = halfPreviewExhausted || halfPreviewCapApplied
    }

    /**
     * Builds a ParseBean from the arguments for the export-right check and the blocked dialog. A
     * non-blank wmProcessBilling wins. Otherwise the free-trial flag yields "FREE_TRIAL". With
     * neither, billing is left as the constructor set it. Type and duration are copied only when
     * non-blank or positive.
     */
    private fun stubRecordBean(): ParseBean {
        val billing = wmProcessBilling?.trim().orEmpty()
        val bean = ParseBean(
            "wm_vid_frag",
            null,
            null,
            url,
            null,
            arguments?.getString("sourceUrl").orEmpty(),
            0L,
        )
        when {
            billing.isNotEmpty() -> bean.wmProcessBilling = billing
            wmRecordFreeTrial -> bean.wmProcessBilling = "FREE_TRIAL"
        }
        wmProcessType?.trim()?.takeIf { it.isNotEmpty() }?.let { bean.wmProcessType = it }
        if (wmDurationSec > 0) bean.wmDurationSec = wmDurationSec
        return bean
    }

    companion object {
        private const val FIVE_SEC_MS = 5000L

        /**
         * A fixed player height in dp for compact mode, converted by recordPlayerFixedHeightPx and
         * shared by the player and the empty-tips view.
         */
        private const val RECORD_PLAYER_FIXED_HEIGHT_DP = 260f
    }

    /**
     * One Runnable is created when the fragment is constructed. Reusing it lets stopPreviewTicker
     * cancel any tick already posted to the player.
     */
    private val previewTickRunnable = Runnable { previewTick() }
}
