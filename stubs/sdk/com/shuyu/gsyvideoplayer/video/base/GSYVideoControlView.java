// Stand-in for GSYVideoPlayer (not served by a registry): the player's controls over the app's own layout (views found by GSY's id names: start, surface_container, thumb, layout_bottom, progress, current, total, loading).
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

import java.util.Locale;

public abstract class GSYVideoControlView extends GSYVideoView {
    private static final int DISMISS_CONTROL_TIME = 2500;
    private static final int PROGRESS_TICK = 300;
    /** 手势判定阈值（px）。 */
    private static final int THRESHOLD = 80;

    // init() 在父类构造中运行，以下在 init 里赋值的字段不能带初值。
    protected View mStartButton;
    protected ViewGroup mBottomContainer;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected long mSeekTimePosition;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;

    private View mLoadingView;
    private ViewGroup mSurfaceContainer;
    private ViewGroup mThumbImageViewLayout;
    private View mThumbImageView;
    private GestureDetector mGestureDetector;
    private GSYVideoProgressListener mProgressListener;
    private boolean mTouchingProgressBar;
    private float mDownX;
    private float mDownY;
    private long mDownPosition;

    private final Runnable mDismissControl = () -> {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            changeUiToPlayingClear();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            changeUiToPauseClear();
        }
    };

    private final Runnable mProgressTick = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_PLAYING) {
                return;
            }
            updateProgress();
            postDelayed(this, PROGRESS_TICK);
        }
    };

    public GSYVideoControlView(Context context) {
        super(context);
    }

    public GSYVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mStartButton = findView("start");
        mSurfaceContainer = findView("surface_container");
        mThumbImageViewLayout = findView("thumb");
        mBottomContainer = findView("layout_bottom");
        mProgressBar = findView("progress");
        mCurrentTimeTextView = findView("current");
        mTotalTimeTextView = findView("total");
        mLoadingView = findView("loading");
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStartIcon());
        }
        if (mProgressBar != null) {
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    showDragProgressTextOnSeekBar(fromUser, progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    mTouchingProgressBar = true;
                    removeCallbacks(mDismissControl);
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    mTouchingProgressBar = false;
                    seekTo(seekBar.getProgress() * getDuration() / 100);
                    startDismissControlViewTimer();
                }
            });
        }
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    onClickUiToggle(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }
        });
        View touchTarget = mSurfaceContainer != null ? mSurfaceContainer : this;
        touchTarget.setOnTouchListener((v, event) -> onSurfaceTouch(event));
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V findView(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (V) findViewById(id);
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        startDismissControlViewTimer();
    }

    /** 中间开始键：未播/出错/播完则开播，播放中暂停，暂停中继续。 */
    protected void clickStartIcon() {
        if (mOriginUrl.isEmpty()) {
            return;
        }
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_ERROR:
            case CURRENT_STATE_AUTO_COMPLETE:
                prepareVideo();
                break;
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        removeCallbacks(mProgressTick);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                post(mProgressTick);
                break;
            case CURRENT_STATE_PAUSE:
                updateProgress();
                changeUiToPauseShow();
                removeCallbacks(mDismissControl);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                updateProgress();
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
    }

    private void updateProgress() {
        long duration = getDuration();
        long position = mCurrentState == CURRENT_STATE_AUTO_COMPLETE ? duration : getCurrentPositionWhenPlaying();
        long progress = duration > 0 ? position * 100 / duration : 0;
        if (mProgressBar != null && !mTouchingProgressBar) {
            mProgressBar.setProgress((int) progress);
            mProgressBar.setSecondaryProgress(getBufferedPercent());
        }
        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(stringForTime(position));
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setText(stringForTime(duration));
        }
        if (mProgressListener != null) {
            mProgressListener.onProgress(progress, getBufferedPercent(), position, duration);
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** 替身不带 GSY 的播放/暂停图标，开始键保持布局里的图。 */
    protected void updateStartImage() {
    }

    protected void changeUiToNormal() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingView, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mThumbImageView, VISIBLE);
        updateStartImage();
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingView, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingView, INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mThumbImageView, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToPlayingClear() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingView, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    protected void changeUiToPauseShow() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingView, INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        updateStartImage();
    }

    protected void changeUiToPauseClear() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingView, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    protected void changeUiToCompleteShow() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingView, INVISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mThumbImageView, VISIBLE);
        updateStartImage();
    }

    protected void changeUiToError() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mLoadingView, INVISIBLE);
        setViewShowState(mThumbImageView, VISIBLE);
        updateStartImage();
    }

    /** 控制区显示一段时间后自动隐藏。 */
    protected void startDismissControlViewTimer() {
        removeCallbacks(mDismissControl);
        postDelayed(mDismissControl, DISMISS_CONTROL_TIME);
    }

    /** 单击画面：显示或隐藏控制区。 */
    protected void onClickUiToggle(MotionEvent e) {
        View probe = mBottomContainer != null ? mBottomContainer : mStartButton;
        boolean shown = probe != null && probe.getVisibility() == VISIBLE;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (shown) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
                startDismissControlViewTimer();
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (shown) {
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
                startDismissControlViewTimer();
            }
        }
    }

    /** 双击画面：播放/暂停。 */
    protected void touchDoubleUp(MotionEvent e) {
        if (mHadPrepared) {
            clickStartIcon();
        }
    }

    /** 拖动进度条时把拖到的时间写进当前时间。 */
    protected void showDragProgressTextOnSeekBar(boolean fromUser, int progress) {
        if (fromUser && mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setText(stringForTime(progress * getDuration() / 100));
        }
    }

    /** 手指在画面上移动超过阈值时判定手势：横向为拖动进度，纵向左半边亮度、右半边音量（替身不调亮度与音量）。 */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX > THRESHOLD || absDeltaY > THRESHOLD) {
            if (absDeltaX >= absDeltaY) {
                mChangePosition = true;
            } else if (mDownX < getWidth() * 0.5f) {
                mBrightness = true;
            } else {
                mChangeVolume = true;
            }
        }
    }

    private boolean onSurfaceTouch(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mDownPosition = getCurrentPositionWhenPlaying();
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    touchSurfaceMoveFullLogic(Math.abs(deltaX), Math.abs(deltaY));
                }
                long duration = getDuration();
                if (mChangePosition && duration > 0 && getWidth() > 0) {
                    // A horizontal drag only writes the target time into the current-time text.
                    // The real player also shows a seek progress dialog while dragging.
                    long target = mDownPosition + (long) (deltaX * duration / getWidth());
                    mSeekTimePosition = Math.max(0, Math.min(duration, target));
                    if (mCurrentTimeTextView != null) {
                        mCurrentTimeTextView.setText(stringForTime(mSeekTimePosition));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mChangePosition && getDuration() > 0) {
                    seekTo(mSeekTimePosition);
                    if (mProgressBar != null) {
                        mProgressBar.setProgress((int) (mSeekTimePosition * 100 / getDuration()));
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    /** 封面：放进布局的 thumb 容器，没有则放进画面容器，都没有则放在播放器最底层。 */
    public void setThumbImageView(View view) {
        if (mThumbImageView != null && mThumbImageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mThumbImageView.getParent()).removeView(mThumbImageView);
        }
        mThumbImageView = view;
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.addView(view);
        } else if (mSurfaceContainer != null) {
            mSurfaceContainer.addView(view);
        } else {
            addView(view, 0);
        }
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mProgressListener = listener;
    }

    private static String stringForTime(long ms) {
        long total = ms / 1000;
        long h = total / 3600;
        long m = total / 60 % 60;
        long s = total % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
