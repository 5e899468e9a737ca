/*
 * Customises the GSYVideoPlayer standard player through a few flags checked in its UI and playback
 * overrides. demoLoopOnly keeps the centre start button hidden and skips every control-UI state
 * change. progressBarEnabled keeps the bottom bar visible by mapping "clear" states to "show" and
 * disabling auto-hide and toggling. pauseAfterPrepared keeps the video paused once prepared, by
 * repeatedly posting pause attempts that a generation counter can cancel. OnVideoListener receives
 * the prepared, completion, progress and start-image events.
 */
package com.jm.qsy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.jm.qsy.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class EmptyVideoPlayer : StandardGSYVideoPlayer {
    /** 等待用户手动点击开始播放 */
    var awaitingManualStart: Boolean = false
    /**
     * Returning true consumes the start tap. demoLoopOnly is still checked before this hook.
     */
    var onStartIconClick: (() -> Boolean)? = null

    //单指横向拖动进度
    var dragSeekEnabled: Boolean = false

    //准备完成后保持暂停
    var pauseAfterPrepared: Boolean = false
        set(value) {
            field = value
            if (!value) {
                // Bumping the generation makes any pause runners already queued by
                // scheduleEnforcePauseAfterPrepared return without pausing.
                pauseEnforceGeneration++
            }
        }

    /** 示范视频循环模式：隐藏中间播放按钮并屏蔽控制 UI 的切换 */
    var demoLoopOnly: Boolean = false
        set(value) {
            // Only true is acted on; setting false does not bring the start button back.
            field = value
            if (value) {
                applyDemoLoopOnlyUi()
            }
        }

    //底部进度条与时间：对应 mBottomContainer / mProgressBar / mCurrent/TotalTimeTextView
    var progressBarEnabled: Boolean = false
        set(value) {
            field = value
            applyProgressBarUi()
        }
    var listener: OnVideoListener? = null
    private var pauseEnforceGeneration = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun applyDemoLoopOnlyUi() {
        if (!demoLoopOnly) return
        setViewShowState(mStartButton, GONE)
    }

    /**
     * INVISIBLE keeps the layout space. The progress bar is also disabled, so a hidden bar cannot
     * be used to seek.
     */
    private fun applyProgressBarUi() {
        val visible = progressBarEnabled
        setViewShowState(mBottomContainer, if (visible) VISIBLE else INVISIBLE)
        setViewShowState(mProgressBar, if (visible) VISIBLE else INVISIBLE)
        setViewShowState(mCurrentTimeTextView, if (visible) VISIBLE else INVISIBLE)
        setViewShowState(mTotalTimeTextView, if (visible) VISIBLE else INVISIBLE)
        mProgressBar?.isEnabled = visible
    }

    val url: String
        get() = mOriginUrl

    /**
     * With the bottom bar enabled, this "clear" state is redirected to the "show" variant so the
     * controls stay visible.
     */
    override fun changeUiToPauseClear() {
        if (demoLoopOnly) {
            applyDemoLoopOnlyUi()
            return
        }
        if (progressBarEnabled) {
            changeUiToPauseShow()
            return
        }
        super.changeUiToPauseClear()
    }

    override fun changeUiToPauseShow() {
        if (demoLoopOnly) {
            applyDemoLoopOnlyUi()
            return
        }
        super.changeUiToPauseShow()
    }

    override fun changeUiToPlayingClear() {
        if (demoLoopOnly) {
            applyDemoLoopOnlyUi()
            return
        }
        if (progressBarEnabled) {
            changeUiToPlayingShow()
            return
        }
        super.changeUiToPlayingClear()
    }

    override fun changeUiToPlayingShow() {
        if (demoLoopOnly) {
            applyDemoLoopOnlyUi()
            return
        }
        super.changeUiToPlayingShow()
    }

    override fun changeUiToPreparingShow() {
        if (demoLoopOnly) {
            applyDemoLoopOnlyUi()
            return
        }
        super.changeUiToPreparingShow()
    }

    override fun clickStartIcon() {
        if (demoLoopOnly) {
            if (currentState != CURRENT_STATE_PLAYING) startPlayLogic()
            return
        }
        if (onStartIconClick?.invoke() == true) return
        // Clearing pauseAfterPrepared first stops startPlayLogic from turning off
        // start-after-prepared and scheduling pauses.
        if (awaitingManualStart) {
            awaitingManualStart = false
            pauseAfterPrepared = false
            setStartAfterPrepared(true)
            startPlayLogic()
            return
        }
        // A tap while paused-after-prepared clears the hold, so the base start handling actually
        // plays.
        if (pauseAfterPrepared) {
            pauseAfterPrepared = false
            setStartAfterPrepared(true)
        }
        super.clickStartIcon()
    }

    //禁用双击
    override fun touchDoubleUp(e: MotionEvent?) {}

    override fun getLayoutId(): Int = R.layout.empty_control_video

    override fun init(context: Context?) {
        super.init(context)
        applyProgressBarUi()
        applyDemoLoopOnlyUi()
    }

    /**
     * In either mode, taps on the surface do not toggle the controls.
     */
    override fun onClickUiToggle(e: MotionEvent?) {
        if (demoLoopOnly) return
        if (progressBarEnabled) {
            return
        }
        super.onClickUiToggle(e)
    }

    override fun onAutoCompletion() {
        super.onAutoCompletion()
        listener?.onCompletion()
    }

    override fun onCompletion() {
        super.onCompletion()
        listener?.onCompletion()
    }

    override fun onPrepared() {
        if (pauseAfterPrepared) {
            // Turned off before super.onPrepared so the base preparation does not begin playback.
            setStartAfterPrepared(false)
        }
        super.onPrepared()
        if (pauseAfterPrepared) {
            scheduleEnforcePauseAfterPrepared()
        }
        applyProgressBarUi()
        applyDemoLoopOnlyUi()
        listener?.onPrepared()
    }

    /**
     * Runs the pause once now and again at the next frame, 80, 240 and 500 ms. Each run checks its
     * captured generation. Example: a first call captures 1 and a second captures 2, so the
     * runners from the first call see 1 != 2 and return. Errors from pausing are swallowed.
     */
    fun scheduleEnforcePauseAfterPrepared() {
        if (!pauseAfterPrepared) return
        val generation = ++pauseEnforceGeneration
        val runner = Runnable {
            if (generation != pauseEnforceGeneration || !pauseAfterPrepared) return@Runnable
            try {
                setStartAfterPrepared(false)
                onVideoPause()
            } catch (_: Exception) {
            }
        }
        runner.run()
        post(runner)
        postDelayed(runner, 80)
        postDelayed(runner, 240)
        postDelayed(runner, 500)
    }

    override fun showDragProgressTextOnSeekBar(fromUser: Boolean, progress: Int) {
        super.showDragProgressTextOnSeekBar(fromUser, progress)
        listener?.onProgress(progress)
    }

    /**
     * 显式显示中间播放按钮。
     */
    fun showIdleStartButton() {
        // Any exception while showing the button is ignored.
        try {
            setViewShowState(mStartButton, VISIBLE)
            updateStartImage()
        } catch (_: Exception) { }
    }

    override fun startDismissControlViewTimer() {
        if (demoLoopOnly) {
            applyDemoLoopOnlyUi()
            return
        }
        // No dismiss timer is started, so the bottom bar is never auto-hidden.
        if (progressBarEnabled) return
        super.startDismissControlViewTimer()
    }

    override fun startPlayLogic() {
        if (pauseAfterPrepared) {
            setStartAfterPrepared(false)
        }
        // The start button is hidden both before and after super.startPlayLogic, so it stays
        // hidden whatever the base call changes.
        applyDemoLoopOnlyUi()
        super.startPlayLogic()
        applyDemoLoopOnlyUi()
        if (pauseAfterPrepared) {
            scheduleEnforcePauseAfterPrepared()
        }
    }

    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        // Forcing position mode before super makes a one-finger surface drag seek. Afterwards the
        // position flag is cleared when seeking is off, and the volume and brightness flags are
        // always cleared.
        if (dragSeekEnabled) {
            mChangePosition = true
            mChangeVolume = false
            mBrightness = false
        }
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        if (!dragSeekEnabled) {
            mChangePosition = false
        }
        // Surface 手势只允许拖动进度，禁止亮度/音量
        mChangeVolume = false
        mBrightness = false
    }

    override fun updateStartImage() {
        // In demo loop mode, the base image update and the listener callback are both skipped.
        if (demoLoopOnly) {
            applyDemoLoopOnlyUi()
            return
        }
        super.updateStartImage()
        listener?.updateStartImage()
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface OnVideoListener {
        fun onPrepared() {}
        fun updateStartImage() {}
        fun onProgress(progress: Int) {}
        fun onCompletion() {}
    }
}
