/*
 * Sends a decoder-counters analytics event to each AnalyticsListener by passing the captured
 * EventTime, the DecoderCounters and the listener to one of four DefaultAnalyticsCollector
 * helpers. Selectors 0 to 2 pick a specific helper, and every other value uses OooOO0o. Nothing is
 * changed between calls, so each listener receives the same counters object.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;

public final class OooO0OO implements ListenerSet.Event {
    public final int OooO0O0;
    public final AnalyticsListener.EventTime OooO0OO;
    public final DecoderCounters OooO0Oo;

    /**
     * Takes the selector last, after the two captured values.
     */
    public OooO0OO(AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters, int i) {
        this.OooO0O0 = i;
        this.OooO0OO = eventTime;
        this.OooO0Oo = decoderCounters;
    }

    @Override
    public final void invoke(Object obj) {
        // All four branches pass the arguments in the same order, eventTime, counters, listener,
        // and differ only in which helper they call.
        switch (this.OooO0O0) {
            case 0:
                DecoderCounters decoderCounters = this.OooO0Oo;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.OooOoO0(this.OooO0OO, decoderCounters, analyticsListener);
                return;
            case 1:
                DecoderCounters decoderCounters2 = this.OooO0Oo;
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.OoooOOo(this.OooO0OO, decoderCounters2, analyticsListener2);
                return;
            case 2:
                DecoderCounters decoderCounters3 = this.OooO0Oo;
                AnalyticsListener analyticsListener3 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.OooOOO0(this.OooO0OO, decoderCounters3, analyticsListener3);
                return;
            default:
                DecoderCounters decoderCounters4 = this.OooO0Oo;
                AnalyticsListener analyticsListener4 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.OooOO0o(this.OooO0OO, decoderCounters4, analyticsListener4);
                return;
        }
    }
}
