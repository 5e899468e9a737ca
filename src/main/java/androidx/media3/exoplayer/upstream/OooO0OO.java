/*
 * Forwards each network type change to a bandwidth meter: id 0 treats the target as the default
 * meter and any other id as the experimental meter.
 */
package androidx.media3.exoplayer.upstream;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.experimental.ExperimentalBandwidthMeter;

/** Forwards network type changes to one of two bandwidth meters, chosen by id. */
public final class OooO0OO implements NetworkTypeObserver.Listener {
    public final int OooO00o;
    public final Object OooO0O0;

    public OooO0OO(Object target, int id) {
        this.OooO00o = id;
        this.OooO0O0 = target;
    }

    @Override
    public final void onNetworkTypeChanged(int networkType) {
        // The cast happens on each callback, so a target that does not match its id fails only
        // when the network type changes.
        switch (this.OooO00o) {
            case 0:
                DefaultBandwidthMeter.OooO00o((DefaultBandwidthMeter) this.OooO0O0, networkType);
                return;
            default:
                ExperimentalBandwidthMeter.OooO00o((ExperimentalBandwidthMeter) this.OooO0O0, networkType);
                return;
        }
    }
}
