/*
 * Sends an analytics event carrying a String and two long values to each AnalyticsListener;
 * selector 0 calls DefaultAnalyticsCollector.OoooOoo and every other value calls OooO0oO, both
 * with eventTime, string, first long, second long, listener.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class Oooo0 implements ListenerSet.Event {
    public final int OooO0O0;
    public final AnalyticsListener.EventTime OooO0OO;
    public final String OooO0Oo;
    public final long OooO0o0;
    public final long OooO0o;

    /**
     * The two longs are passed on in the order given here, so swapping j and j2 swaps them at the
     * helper.
     */
    public Oooo0(AnalyticsListener.EventTime eventTime, String str, long j, long j2, int i) {
        this.OooO0O0 = i;
        this.OooO0OO = eventTime;
        this.OooO0Oo = str;
        this.OooO0o0 = j;
        this.OooO0o = j2;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.OooO0O0) {
            case 0:
                long j = this.OooO0o;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.OoooOoo(this.OooO0OO, this.OooO0Oo, this.OooO0o0, j, analyticsListener);
                return;
            default:
                long j2 = this.OooO0o;
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.OooO0oO(this.OooO0OO, this.OooO0Oo, this.OooO0o0, j2, analyticsListener2);
                return;
        }
    }
}
