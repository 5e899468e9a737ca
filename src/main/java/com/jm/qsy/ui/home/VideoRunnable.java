/*
 * Runs one of six static steps on VideoFragment, chosen by an index fixed at construction, so one
 * Runnable class can be posted for several timed jobs.
 */
package com.jm.qsy.ui.home;

public final class VideoRunnable implements Runnable {
    /**
     * Values 0 to 4 pick a tick or aspect-sync step; any other value runs syncAspectOnPrepared.
     */
    public final int actionIndex;
    public final VideoFragment fragment;

    public VideoRunnable(VideoFragment videoFragment, int i) {
        this.actionIndex = i;
        this.fragment = videoFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.actionIndex) {
            case 0:
                VideoFragment.runPreviewTick(this.fragment);
                break;
            case 1:
                VideoFragment.syncAspectAfterPlayStart(this.fragment);
                break;
            case 2:
                VideoFragment.syncAspectAfterPlayPost(this.fragment);
                break;
            case 3:
                VideoFragment.syncAspectAfterPlayDelay(this.fragment);
                break;
            case 4:
                VideoFragment.syncAspectAfterPlayRetry(this.fragment);
                break;
            default:
                // The fallback calls a static method on VideoFragment$initView$2, passing the
                // fragment.
                VideoFragment$initView$2.syncAspectOnPrepared(this.fragment);
                break;
        }
    }
}
