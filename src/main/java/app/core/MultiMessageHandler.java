/*
 * Handler whose behavior is picked by a type code, with the target cast to match. Type 0 turns any
 * delivered message into a UI-thread hide of a loading dialog. Type 1 reacts to message 1 by
 * stopping the target's loading and posting an AuthViewUpdater. Type 2 drives a
 * PlayerListenerHolder: message 0 builds a new player, message 2 releases it, and message 3
 * releases its surface.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.oauth.sdkbqt.auth.i;
import com.shuyu.gsyvideoplayer.player.BasePlayerManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.utils.Debuger;

import app.auth.ui.AuthViewUpdater;

import app.player.PlayerListenerHolder;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class MultiMessageHandler extends Handler {
    public final Object target;
    public final int type;

    /**
     * Type 0 expects a LoadingDialogHolder and type 2 a PlayerListenerHolder; type 1 expects an i.
     */
    public MultiMessageHandler(Object thisObj, Looper mainLooper, int type) {
        super(mainLooper);
        this.type = type;
        this.target = thisObj;
    }

    /**
     * Handler() binds to the calling thread's Looper and throws if that thread has none.
     */
    public MultiMessageHandler(i oauthWebView) {
        super();
        this.type = 1;
        this.target = oauthWebView;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        // Type 0 overrides dispatch itself, so every message triggers the hide whatever its what,
        // and handleMessage never runs for it.
        switch (this.type) {
            case 0:
                // Loading dialog timeout: dismiss it on the UI thread
                LoadingDialogHolder holder = (LoadingDialogHolder) this.target;
                // With no activity there is no UI thread to post to, so the timeout is dropped.
                if (holder.activity != null) {
                    holder.activity.runOnUiThread(new DialogRunnable(holder, 1));
                    return;
                }
                return;
            default:
                super.dispatchMessage(msg);
                return;
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        i oauthWebView;
        switch (this.type) {
            case 1:
                // Only message 1 is handled; all other what values are ignored.
                if (msg.what == 1) {
                    int flag = i.OooOOo;
                    oauthWebView = (i) this.target;
                    oauthWebView.stopLoading();
                    oauthWebView.post(new AuthViewUpdater(oauthWebView, 1));
                    return;
                }
                return;
            case 2:
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        PlayerListenerHolder listener = (PlayerListenerHolder) this.target;
                        try {
                            // Counters restart at zero for the new player.
                            listener.bufferCount = 0;
                            listener.retryCount = 0;
                            IPlayerManager iPlayerManager = listener.playerManager;
                            if (iPlayerManager != null) {
                                // The old player is released before the field is overwritten, so
                                // it is not left running.
                                iPlayerManager.release();
                            }
                            listener.playerManager = PlayerFactory.getPlayManager();
                            listener.cacheServer = PlayerListenerHolder.createCacheServer();
                            if (listener.cacheServer != null) {
                                listener.cacheServer.setCacheAvailableListener(listener);
                            }
                            if (listener.playerManager instanceof BasePlayerManager) {
                                ((BasePlayerManager) listener.playerManager).setPlayerInitSuccessListener(null);
                            }
                            // The whole Message is passed on, so msg.obj carries whatever the
                            // sender put there.
                            listener.playerManager.initVideoPlayer(listener.playPosition, msg, null, listener.cacheServer);
                            boolean needMute = listener.muteOnPlay;
                            // Mute is applied after init so that it lands on the new manager.
                            if (listener.playerManager != null) {
                                listener.playerManager.setNeedMute(needMute);
                            }
                            // Every callback is routed to the holder, which implements these
                            // listener interfaces. prepareAsync returns at once, and onPrepared
                            // follows later.
                            IMediaPlayer mediaPlayer = listener.playerManager.getMediaPlayer();
                            mediaPlayer.setOnCompletionListener(listener);
                            mediaPlayer.setOnBufferingUpdateListener(listener);
                            mediaPlayer.setScreenOnWhilePlaying(true);
                            mediaPlayer.setOnPreparedListener(listener);
                            mediaPlayer.setOnSeekCompleteListener(listener);
                            mediaPlayer.setOnErrorListener(listener);
                            mediaPlayer.setOnInfoListener(listener);
                            mediaPlayer.setOnVideoSizeChangedListener(listener);
                            mediaPlayer.prepareAsync();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    case 2:
                        // Player and cache server are released and mute is reset. The reference is
                        // kept, which is why setNeedMute can still reach it.
                        PlayerListenerHolder holder = (PlayerListenerHolder) this.target;
                        if (holder.playerManager != null) {
                            holder.playerManager.release();
                        }
                        if (holder.cacheServer != null) {
                            holder.cacheServer.release();
                        }
                        holder.muteOnPlay = false;
                        if (holder.playerManager != null) {
                            holder.playerManager.setNeedMute(false);
                        }
                        Debuger.printfError("cancelTimeOutBuffer");
                        return;
                    case 3:
                        PlayerListenerHolder surfaceHolder = (PlayerListenerHolder) this.target;
                        // msg.obj acts only as a signal here and is not passed to releaseSurface.
                        if (msg.obj != null && surfaceHolder.playerManager != null) {
                            surfaceHolder.playerManager.releaseSurface();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            default:
                super.handleMessage(msg);
                return;
        }
    }
}
