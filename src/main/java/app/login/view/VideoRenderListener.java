/*
 * Clears the player view's background once the first video frame renders, so the background shows
 * until playback is visible.
 */
package app.login.view;

import android.graphics.Color;
import android.media.MediaPlayer;

import com.netease.nis.quicklogin.view.PlayerView;

import app.preview.PlayerHolder;

public final class VideoRenderListener implements MediaPlayer.OnInfoListener {
    public final PlayerHolder viewHolder;

    public VideoRenderListener(PlayerHolder holder) {
        viewHolder = holder;
    }

    @Override
    public boolean onInfo(MediaPlayer player, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            ((PlayerView) viewHolder.playerView).setBackgroundColor(Color.TRANSPARENT);
        }
        // Every info code is reported as handled, including the ones not acted on here.
        return true;
    }
}
