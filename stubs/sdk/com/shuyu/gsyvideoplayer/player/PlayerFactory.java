// Stand-in for GSYVideoPlayer (not served by a registry): choice of the playback engine; the stand-in player always plays through android.media.MediaPlayer.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<?> playManager;

    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }
}
