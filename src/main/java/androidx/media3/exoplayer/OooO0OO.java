/*
 * Maps a Clock to a value by passing it, together with the AnalyticsCollector captured at
 * construction, to one of two ExoPlayer.Builder helpers: selector 0 uses OooOOo and every other
 * value uses OooOOOO.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.analytics.AnalyticsCollector;

public final class OooO0OO implements functions.ValueFunction {
    public final int OooO0O0;
    public final AnalyticsCollector OooO0OO;

    /**
     * The selector is the second argument here but is stored in the first field.
     */
    public OooO0OO(AnalyticsCollector analyticsCollector, int i) {
        this.OooO0O0 = i;
        this.OooO0OO = analyticsCollector;
    }

    @Override
    public final Object apply_2(Object obj) {
        switch (this.OooO0O0) {
            case 0:
                return ExoPlayer.Builder.OooOOo(this.OooO0OO, (Clock) obj);
            default:
                return ExoPlayer.Builder.OooOOOO(this.OooO0OO, (Clock) obj);
        }
    }
}
