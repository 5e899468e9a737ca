/*
 * A ListenerSet event that carries a boolean and an int and, when invoked with a Player.Listener,
 * passes them to one of two CastPlayer static methods chosen by the selector in OooO0O0.
 */
package androidx.media3.cast;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class OooO0OO implements ListenerSet.Event {
    public final int OooO0O0;
    public final boolean OooO0OO;
    public final int OooO0Oo;

    /**
     * The selector comes last here, while the forwarded calls take the int first and the boolean
     * second.
     */
    public OooO0OO(boolean z, int i, int i2) {
        this.OooO0O0 = i2;
        this.OooO0OO = z;
        this.OooO0Oo = i;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Selector 0 routes to CastPlayer.OooO0O0; every other value, not only 1, falls to
        // OooOO0O.
        switch (this.OooO0O0) {
            case 0:
                boolean z = this.OooO0OO;
                int i = this.OooO0Oo;
                Player.Listener listener = (Player.Listener) obj;
                CastPlayer.OooO0O0(i, z, listener);
                return;
            default:
                boolean z2 = this.OooO0OO;
                int i2 = this.OooO0Oo;
                Player.Listener listener2 = (Player.Listener) obj;
                CastPlayer.OooOO0O(i2, z2, listener2);
                return;
        }
    }
}
