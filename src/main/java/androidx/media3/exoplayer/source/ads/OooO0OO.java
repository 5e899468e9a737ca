/*
 * Defers an ads-source callback until run: id 0 gives the prepare listener its media period id,
 * and any other id gives the component listener a new ad playback state.
 */
package androidx.media3.exoplayer.source.ads;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.exoplayer.source.MediaSource;

/** Runnable that forwards to one of two ads listeners, chosen by the id passed at construction. */
public final class OooO0OO implements Runnable {
    public final int OooO0O0;
    public final Object OooO0OO;
    public final Object OooO0Oo;

    public OooO0OO(Object target, Object argument, int id) {
        this.OooO0O0 = id;
        this.OooO0OO = target;
        this.OooO0Oo = argument;
    }

    @Override
    public final void run() {
        // The target and argument are cast only when run executes, so the id must agree with the
        // object types passed to the constructor or a ClassCastException follows.
        switch (this.OooO0O0) {
            case 0:
                AdsMediaSource.AdPrepareListener.OooO0O0((AdsMediaSource.AdPrepareListener) this.OooO0OO, (MediaSource.MediaPeriodId) this.OooO0Oo);
                return;
            default:
                AdsMediaSource.ComponentListener.OooO00o((AdsMediaSource.ComponentListener) this.OooO0OO, (AdPlaybackState) this.OooO0Oo);
                return;
        }
    }
}
