/*
 * Extends the GSY standard player with a persistent-controls mode and a preview gate. When
 * progressBarEnabled is set, the bottom bar, progress bar and time labels stay visible. In that
 * mode the centre start button is hidden after each play/pause UI change, and taps and the
 * auto-hide timer no longer hide the controls. When halfPreviewGateEnabled is set, the start icon,
 * double tap and startPlayLogic all pass through shouldBlockHalfPreviewPlay, which compares
 * estimatePlayheadMs with halfPreviewMaxMs using an 80 ms margin. seekTo clamps targets to the cap
 * and clears halfPreviewExhausted when the user seeks back below it.
 */
package com.jm.qsy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.jm.qsy.R
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class VideoPlayer : StandardGSYVideoPlayer {

    /** 开启时显示底部进度条与时间、隐藏中心开始按钮，且控制区不自动隐藏 */
    var progressBarEnabled: Boolean = false
        set(value) {
            field = value
            // Re-applies visibility as soon as the mode changes; init and onPrepared call it again
            // so the state also holds after inflation and preparation.
            applyProgressBarUi()
        }

    /** 试看上限（毫秒）；Long.MAX_VALUE 表示不限制 */
    var halfPreviewMaxMs: Long = Long.MAX_VALUE

    /**
     * When false, the gate never blocks, seekTo does no clamping and double tap keeps its default
     * behaviour.
     */
    var halfPreviewGateEnabled: Boolean = false

    /** 试看闸拦截开播时回调 */
    var onHalfPreviewBlocked: (() -> Unit)? = null

    /** seek 回到试看上限以下且试看段已播完时回调 */
    var onHalfPreviewRewindBelowCap: (() -> Unit)? = null

    /** 返回 true 表示已处理点击，不再走默认播放逻辑 */
    var onStartIconClick: (() -> Boolean)? = null

    /**
     * Nothing in this class sets it to true; only seekTo clears it. When true and no cap is set,
     * the gate blocks every start.
     */
    var halfPreviewExhausted: Boolean = false

    /**
     * Bound in init and wired to clickStartIcon, so it passes the same gate as the centre button.
     */
    lateinit var ivStart: ImageView

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private fun applyProgressBarUi() {
        // INVISIBLE rather than GONE keeps the bar's space in the layout while hidden.
        val show = if (progressBarEnabled) View.VISIBLE else View.INVISIBLE
        setViewShowState(mBottomContainer, show)
        setViewShowState(mProgressBar, show)
        setViewShowState(mCurrentTimeTextView, show)
        setViewShowState(mTotalTimeTextView, show)
        // The hidden progress bar is also disabled so it cannot be dragged.
        if (!progressBarEnabled) {
            mProgressBar?.isEnabled = false
        } else {
            mProgressBar?.isEnabled = true
        }
        hideCenterStartButton()
    }

    private fun hideCenterStartButton() {
        // Only hides; when the mode is off the button's visibility is left to the base class.
        if (progressBarEnabled) {
            setViewShowState(mStartButton, View.GONE)
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_video

    override fun init(context: Context?) {
        super.init(context)
        ivStart = findViewById(R.id.ivStart)
        ivStart.setOnClickListener { clickStartIcon() }
        applyProgressBarUi()
    }

    override fun updateStartImage() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            (mStartButton as? ImageView)?.setImageResource(com.jm.qsy.R.drawable.ic_stop)
            ivStart.setImageResource(R.drawable.ic_video_stop)
        } else {
            ivStart.setImageResource(R.drawable.ic_video_play)
            (mStartButton as? ImageView)?.setImageResource(com.jm.qsy.R.drawable.ic_play)
        }
        hideCenterStartButton()
    }

    override fun onClickUiToggle(e: MotionEvent?) {
        // In persistent mode a tap does not toggle the control layer.
        if (progressBarEnabled) return
        super.onClickUiToggle(e)
    }

    override fun onPrepared() {
        super.onPrepared()
        applyProgressBarUi()
    }

    val url: String get() = mOriginUrl

    /** 试看闸：已到达试看上限时拦截开播；未到达则放行 */
    private fun shouldBlockHalfPreviewPlay(): Boolean {
        if (!halfPreviewGateEnabled) return false
        // A playing player is never blocked, so a click while playing reaches the normal handler.
        if (currentState == CURRENT_STATE_PLAYING) return false
        // Below the cap the exhausted flag is ignored: with a 30000 ms cap, a playhead at 29919 is
        // let through, while at 29920 or later the start is blocked.
        if (halfPreviewMaxMs != Long.MAX_VALUE &&
            halfPreviewMaxMs > 0 &&
            estimatePlayheadMs() < halfPreviewMaxMs - 80L
        ) {
            return false
        }
        return halfPreviewExhausted ||
            (
                halfPreviewMaxMs != Long.MAX_VALUE &&
                    halfPreviewMaxMs > 0 &&
                    estimatePlayheadMs() >= halfPreviewMaxMs - 80L
                )
    }

    /** 估算播放头位置：依次取当前播放位置、seek 位置、进度条比例 */
    fun estimatePlayheadMs(): Long {
        // Falls back to 0 if the position query throws.
        val playing = runCatching { getCurrentPositionWhenPlaying() }.getOrDefault(0L)
        if (playing > 0L) return playing
        if (mSeekTimePosition > 0L) return mSeekTimePosition
        if (duration > 0L) {
            mProgressBar?.let { pb ->
                if (pb.max > 0) {
                    // Example: duration 60000, progress 25 of max 100 gives 15000 ms.
                    return duration * pb.progress / pb.max
                }
            }
        }
        // With a cap above 80 ms, an unknown position of 0 keeps the gate open.
        return 0L
    }

    private fun notifyHalfPreviewBlocked() {
        onHalfPreviewBlocked?.invoke()
    }

    override fun changeUiToPlayingClear() {
        // In persistent mode the "clear" states are replaced by their "show" versions so the
        // controls stay up.
        if (progressBarEnabled) {
            changeUiToPlayingShow()
            hideCenterStartButton()
            return
        }
        super.changeUiToPlayingClear()
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        hideCenterStartButton()
    }

    override fun changeUiToPauseClear() {
        if (progressBarEnabled) {
            changeUiToPauseShow()
            hideCenterStartButton()
            return
        }
        super.changeUiToPauseClear()
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        hideCenterStartButton()
    }

    override fun clickStartIcon() {
        // The gate runs before onStartIconClick, so a host handler cannot bypass it.
        if (shouldBlockHalfPreviewPlay()) {
            notifyHalfPreviewBlocked()
            return
        }
        if (onStartIconClick?.invoke() == true) return
        super.clickStartIcon()
    }

    /** 开启试看闸时双击改走 clickStartIcon，以便统一拦截 */
    override fun touchDoubleUp(e: MotionEvent?) {
        if (halfPreviewGateEnabled) {
            clickStartIcon()
            return
        }
        super.touchDoubleUp(e)
    }

    /** 开播前先经过试看闸检查 */
    override fun startPlayLogic() {
        if (shouldBlockHalfPreviewPlay()) {
            notifyHalfPreviewBlocked()
            return
        }
        super.startPlayLogic()
    }

    override fun seekTo(time: Long) {
        var target = time
        val cap = halfPreviewMaxMs
        // Example with a 30000 ms cap: a seek to 29950 is moved to 30000, while a seek to 20000 is
        // left unchanged.
        if (halfPreviewGateEnabled && cap != Long.MAX_VALUE && cap > 0 && target > cap - 80L) {
            target = cap.coerceAtLeast(0L)
        }
        // A target clamped to the cap never passes this check, so only a real rewind below cap
        // minus 80 clears the flag.
        if (
            halfPreviewGateEnabled &&
            cap != Long.MAX_VALUE &&
            cap > 0 &&
            target < cap - 80L &&
            halfPreviewExhausted
        ) {
            halfPreviewExhausted = false
            onHalfPreviewRewindBelowCap?.invoke()
        }
        super.seekTo(target)
    }

    override fun startDismissControlViewTimer() {
        // Persistent mode never starts the hide timer.
        if (progressBarEnabled) return
        super.startDismissControlViewTimer()
    }
}
