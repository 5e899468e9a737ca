/*
 * Captures a controller and one int payload, so controller work can be queued either as a listener
 * event through invoke() or as a remote-session task through run(). Each method uses the selector
 * to choose among six static targets on MediaControllerImplBase, and passes the controller and
 * payload first. invoke() lists 3, 4, 6, 7 and 9, run() lists 0, 1, 2, 5 and 8, and each sends
 * every unlisted value to its own default target.
 */
package androidx.media3.session;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class Oooo000 implements MediaControllerImplBase.RemoteSessionTask, ListenerSet.Event {
    // Selects which callback invoke() and run() perform.
    public final int OooO0O0;
    public final MediaControllerImplBase OooO0OO;
    public final int OooO0Oo;

    /**
     * The first int is the payload given to every target; the second int is the selector.
     */
    public Oooo000(MediaControllerImplBase mediaControllerImplBase, int i, int i2) {
        this.OooO0O0 = i2;
        this.OooO0OO = mediaControllerImplBase;
        this.OooO0Oo = i;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.OooO0O0) {
            case 3:
                // The listener argument is cast to Player.Listener, so ListenerSet must hold only
                // that type.
                MediaControllerImplBase.o0000(this.OooO0OO, this.OooO0Oo, (Player.Listener) obj);
                return;
            case 4:
                MediaControllerImplBase.o0000o0O(this.OooO0OO, this.OooO0Oo, (Player.Listener) obj);
                return;
            case 6:
                MediaControllerImplBase.OooOOOO(this.OooO0OO, this.OooO0Oo, (Player.Listener) obj);
                return;
            case 7:
                MediaControllerImplBase.o0ooOOo(this.OooO0OO, this.OooO0Oo, (Player.Listener) obj);
                return;
            case 9:
                MediaControllerImplBase.OooOOo(this.OooO0OO, this.OooO0Oo, (Player.Listener) obj);
                return;
            // Every selector not listed above, including those listed in run(), comes here.
            default:
                MediaControllerImplBase.OooO0o(this.OooO0OO, this.OooO0Oo, (Player.Listener) obj);
                return;
        }
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) {
        switch (this.OooO0O0) {
            case 0:
                // The caller's int i is passed after the stored payload, so each target receives
                // two ints.
                MediaControllerImplBase.OooO0oO(this.OooO0OO, this.OooO0Oo, iMediaSession, i);
                return;
            case 1:
                MediaControllerImplBase.o00000Oo(this.OooO0OO, this.OooO0Oo, iMediaSession, i);
                return;
            case 2:
                MediaControllerImplBase.o00000O(this.OooO0OO, this.OooO0Oo, iMediaSession, i);
                return;
            case 5:
                MediaControllerImplBase.OoooO(this.OooO0OO, this.OooO0Oo, iMediaSession, i);
                return;
            case 8:
                MediaControllerImplBase.o00Oo0(this.OooO0OO, this.OooO0Oo, iMediaSession, i);
                return;
            // Every selector other than 0, 1, 2, 5 and 8 reaches this target.
            default:
                MediaControllerImplBase.o0000OO(this.OooO0OO, this.OooO0Oo, iMediaSession, i);
                return;
        }
    }
}
