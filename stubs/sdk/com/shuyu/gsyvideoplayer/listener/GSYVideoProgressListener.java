// Stand-in for GSYVideoPlayer (not served by a registry): playback progress ticks (progress in percent, positions in ms).
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(long progress, long secProgress, long currentPosition, long duration);
}
