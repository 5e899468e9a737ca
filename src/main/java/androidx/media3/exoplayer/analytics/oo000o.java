/*
 * Sends a MediaMetadata analytics event to each AnalyticsListener by passing the captured
 * EventTime, the metadata and the listener to a DefaultAnalyticsCollector helper; selector 0 calls
 * Oooo000 and every other value calls OooooOo.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.ListenerSet;

public final class oo000o implements ListenerSet.Event {
    public final int OooO0O0;
    public final AnalyticsListener.EventTime OooO0OO;
    public final MediaMetadata OooO0Oo;

    public oo000o(AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata, int i) {
        this.OooO0O0 = i;
        this.OooO0OO = eventTime;
        this.OooO0Oo = mediaMetadata;
    }

    @Override
    public final void invoke(Object obj) {
        // Both branches pass the same captured metadata object to every listener; only the target
        // helper differs.
        switch (this.OooO0O0) {
            case 0:
                MediaMetadata mediaMetadata = this.OooO0Oo;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.Oooo000(this.OooO0OO, mediaMetadata, analyticsListener);
                return;
            default:
                MediaMetadata mediaMetadata2 = this.OooO0Oo;
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                DefaultAnalyticsCollector.OooooOo(this.OooO0OO, mediaMetadata2, analyticsListener2);
                return;
        }
    }
}
