/*
 * A listener-set event that hands each listener to one of three static ExoPlayerImpl helpers,
 * picked by the integer kind given at construction. The stored target object is passed along with
 * the listener.
 */
package androidx.media3.exoplayer;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/** Listener event whose target call is chosen by {@code OooO0O0}. */
public final class Oooo000_2 implements ListenerSet.Event {
    public final int OooO0O0;
    public final Object OooO0OO;

    public Oooo000_2(int kind, Object target) {
        this.OooO0O0 = kind;
        this.OooO0OO = target;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        int kind = this.OooO0O0;
        Object target = this.OooO0OO;
        switch (kind) {
            case 0:
                ExoPlayerImpl.OooO0o((ExoPlayerImpl) target, (Player.Listener) listener);
                break;
            case 1:
                ExoPlayerImpl.ComponentListener.OooO0oO((ExoPlayerImpl.ComponentListener) target, (Player.Listener) listener);
                break;
            // Any kind other than 0 or 1 lands here, so the target must then be a DeviceInfo. A
            // mismatched kind and target fails with ClassCastException only when the event is
            // invoked.
            default:
                ExoPlayerImpl.ComponentListener.OooO0Oo((DeviceInfo) target, (Player.Listener) listener);
                break;
        }
    }
}
