/*
 * Sends an analytics event carrying one int and one boolean to each AnalyticsListener through one
 * of three DefaultAnalyticsCollector helpers, chosen by selector. Every branch passes eventTime,
 * int, boolean, listener in that order.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class Oooo000 implements ListenerSet.Event {
    public final int OooO0O0;
    public final AnalyticsListener.EventTime OooO0OO;
    public final int OooO0Oo;
    public final boolean OooO0o0;

    /**
     * Fixes the selector at 1, so instances built this way always call OooOo0O.
     */
    public Oooo000(AnalyticsListener.EventTime eventTime, int i, boolean z) {
        this.OooO0O0 = 1;
        this.OooO0OO = eventTime;
        this.OooO0Oo = i;
        this.OooO0o0 = z;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.OooO0O0) {
            case 0:
                int i = this.OooO0Oo;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.OooOooo(this.OooO0OO, i, this.OooO0o0, analyticsListener);
                return;
            case 1:
                boolean z = this.OooO0o0;
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.OooOo0O(this.OooO0OO, this.OooO0Oo, z, analyticsListener2);
                return;
            default:
                int i2 = this.OooO0Oo;
                AnalyticsListener analyticsListener3 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.Oooo0oO(this.OooO0OO, i2, this.OooO0o0, analyticsListener3);
                return;
        }
    }

    /**
     * Takes the boolean before the int, the reverse of the three-argument constructor, and the
     * selector last; any selector above 1 or below 0 reaches Oooo0oO.
     */
    public Oooo000(AnalyticsListener.EventTime eventTime, boolean z, int i, int i2) {
        this.OooO0O0 = i2;
        this.OooO0OO = eventTime;
        this.OooO0o0 = z;
        this.OooO0Oo = i;
    }
}
