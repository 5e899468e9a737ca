/*
 * Holds two int payloads and a selector. accept() forwards the payloads with a player wrapper, and
 * invoke() forwards them with a player listener. Only accept() reads the selector: 1 picks one
 * stub target and every other value picks the other.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class o000 implements ListenerSet.Event, Consumer {
    // Selects which callback accept() performs.
    public final int OooO0O0;
    public final int OooO0OO;
    public final int OooO0Oo;

    /**
     * The two payloads come first and the selector last.
     */
    public o000(int i, int i2, int i3) {
        this.OooO0O0 = i3;
        this.OooO0OO = i;
        this.OooO0Oo = i2;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        switch (this.OooO0O0) {
            case 1:
                MediaSessionStub.o00ooo(this.OooO0OO, this.OooO0Oo, (PlayerWrapper) obj);
                return;
            default:
                MediaSessionStub.o0OO00O(this.OooO0OO, this.OooO0Oo, (PlayerWrapper) obj);
                return;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Both payloads go to the controller in stored order, whatever the selector is.
        MediaControllerImplBase.OooOOoo(this.OooO0OO, this.OooO0Oo, (Player.Listener) obj);
    }
}
