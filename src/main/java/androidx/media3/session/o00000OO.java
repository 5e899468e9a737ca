/*
 * Captures a controller, a flag and an int, so the same values can reach MediaController listeners
 * through accept() or the remote session through run(). Neither method branches. Each forwards all
 * stored values, in constructor order, to its own static method on MediaControllerImplBase.
 */
package androidx.media3.session;

import androidx.media3.common.util.Consumer;

public final class o00000OO implements MediaControllerImplBase.RemoteSessionTask, Consumer {
    public final MediaControllerImplBase OooO0O0;
    public final boolean OooO0OO;
    public final int OooO0Oo;

    public o00000OO(MediaControllerImplBase mediaControllerImplBase, boolean z, int i) {
        this.OooO0O0 = mediaControllerImplBase;
        this.OooO0OO = z;
        this.OooO0Oo = i;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        MediaControllerImplBase.o000000o(this.OooO0O0, this.OooO0OO, this.OooO0Oo, (MediaController.Listener) obj);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) {
        // The session and the caller's int follow the three stored values.
        MediaControllerImplBase.o0000O(this.OooO0O0, this.OooO0OO, this.OooO0Oo, iMediaSession, i);
    }
}
