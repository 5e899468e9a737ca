/*
 * Carries one float payload to a player wrapper through accept(), a player listener through
 * invoke(), or a controller callback through run(). Only accept() branches on the selector: 2
 * picks one stub target and any other value the other. invoke() and run() each use one fixed
 * target.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;

public final class o0000OO0 implements ListenerSet.Event, MediaSessionImpl.RemoteControllerTask, Consumer {
    // Selects which callback accept() performs.
    public final int OooO0O0;
    public final float OooO0OO;

    /**
     * The float comes first and the selector second.
     */
    public o0000OO0(float f, int i) {
        this.OooO0O0 = i;
        this.OooO0OO = f;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        switch (this.OooO0O0) {
            case 2:
                MediaSessionStub.OooOoOO(this.OooO0OO, (PlayerWrapper) obj);
                return;
            default:
                MediaSessionStub.o00oO0O(this.OooO0OO, (PlayerWrapper) obj);
                return;
        }
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // The float is forwarded unchanged, with no selector check.
        MediaControllerImplBase.o0000Oo(this.OooO0OO, (Player.Listener) obj);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) {
        MediaSessionImpl.PlayerListener.OooOOo(this.OooO0OO, controllerCb, i);
    }
}
