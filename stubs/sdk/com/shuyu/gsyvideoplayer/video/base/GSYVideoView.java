// Stand-in for GSYVideoPlayer (not served by a registry): player core; plays through android.media.MediaPlayer (no picture: no renderer is rebuilt) and keeps state, position and duration.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;

/**
 * Plays the set URL through one android.media.MediaPlayer and tracks state, position and duration.
 * No surface is ever attached, so only the sound plays, unlike GSYVideoPlayer, which renders the
 * picture. Each setUp or prepare releases the previous player first.
 */
public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    /** 当前视频地址；未 setUp 时为空串。 */
    protected String mOriginUrl = "";
    protected String mTitle = "";
    protected boolean mHadPrepared;
    protected VideoAllCallBack mVideoAllCallBack;

    private boolean mLooping;
    private boolean mStartAfterPrepared = true;
    /** 准备中被暂停：准备好后停在暂停态。 */
    private boolean mPauseBeforePrepared;
    private int mBufferedPercent;
    private MediaPlayer mMediaPlayer;

    public GSYVideoView(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** 播放器布局；0 表示不加载布局。 */
    public abstract int getLayoutId();

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
    }

    /** 设置视频地址；换源时停掉正在放的视频。 */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        // cacheWithPlay and cachePath go unused in this stub, whereas GSYVideoPlayer can cache the
        // video while it plays.
        releasePlayer();
        mOriginUrl = url == null ? "" : url;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        releasePlayer();
        MediaPlayer mp = new MediaPlayer();
        mMediaPlayer = mp;
        mp.setOnPreparedListener(p -> onPrepared());
        mp.setOnCompletionListener(p -> onAutoCompletion());
        mp.setOnBufferingUpdateListener((p, percent) -> mBufferedPercent = percent);
        mp.setOnErrorListener((p, what, extra) -> {
            onError("MediaPlayer error what=" + what + " extra=" + extra);
            return true;
        });
        setStateAndUi(CURRENT_STATE_PREPAREING);
        try {
            mp.setDataSource(getContext(), Uri.parse(mOriginUrl));
            mp.setLooping(mLooping);
            mp.prepareAsync();
        } catch (Exception e) {
            onError(String.valueOf(e.getMessage()));
        }
    }

    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING || mMediaPlayer == null) {
            return;
        }
        mHadPrepared = true;
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
        }
        if (mMediaPlayer == null) {
            return;
        }
        if (!mStartAfterPrepared || mPauseBeforePrepared) {
            mPauseBeforePrepared = false;
            setStateAndUi(CURRENT_STATE_PAUSE);
            return;
        }
        mMediaPlayer.start();
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** 播放到结尾（不循环时）。 */
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
    }

    /** 播放被结束（释放）：回到初始态。 */
    public void onCompletion() {
        releasePlayer();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** 打不开或播放出错；objects 第一个是错误描述。 */
    protected void onError(String message) {
        releasePlayer();
        setStateAndUi(CURRENT_STATE_ERROR);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mOriginUrl, message, this);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
            return;
        }
        if (mCurrentState == CURRENT_STATE_PLAYING && mMediaPlayer != null) {
            mMediaPlayer.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE && mMediaPlayer != null && mHadPrepared) {
            mMediaPlayer.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        if (mMediaPlayer != null) {
            onCompletion();
        }
    }

    public void seekTo(long position) {
        if (mMediaPlayer != null && mHadPrepared) {
            mMediaPlayer.seekTo((int) position);
        }
    }

    /** 播放或暂停中的位置（毫秒），其余状态为 0。 */
    public long getCurrentPositionWhenPlaying() {
        if ((mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)
                && mMediaPlayer != null && mHadPrepared) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /** 时长（毫秒），准备好之前为 0。 */
    public long getDuration() {
        return mMediaPlayer != null && mHadPrepared ? mMediaPlayer.getDuration() : 0;
    }

    protected int getBufferedPercent() {
        return mBufferedPercent;
    }

    public int getCurrentVideoWidth() {
        return mMediaPlayer != null && mHadPrepared ? mMediaPlayer.getVideoWidth() : 0;
    }

    public int getCurrentVideoHeight() {
        return mMediaPlayer != null && mHadPrepared ? mMediaPlayer.getVideoHeight() : 0;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mMediaPlayer != null && mHadPrepared) {
            mMediaPlayer.setLooping(looping);
        }
    }

    /** false：准备好后停在暂停态，不自动开播。 */
    public void setStartAfterPrepared(boolean startAfterPrepared) {
        mStartAfterPrepared = startAfterPrepared;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }

    private void releasePlayer() {
        MediaPlayer mp = mMediaPlayer;
        mMediaPlayer = null;
        mHadPrepared = false;
        mPauseBeforePrepared = false;
        mBufferedPercent = 0;
        if (mp != null) {
            mp.release();
        }
    }
}
