/*
 * Serves three task interfaces by storing an untyped object with an int and a long. Each run()
 * casts that object to a different type: MediaSessionStub, MediaControllerImplBase or ItemList. An
 * instance is therefore usable only through the interface that matches the object it was built
 * with, and any other run() throws ClassCastException.
 */
package androidx.media3.session;

import collect.ItemList;

public final class o0000O implements MediaControllerImplBase.RemoteSessionTask, MediaSessionStub.ControllerPlayerTask, MediaSessionStub.SessionTask {
    public final Object OooO0Oo;
    public final int OooO0O0;
    public final long OooO0OO;

    /**
     * There is no selector; the type of obj alone decides which run() may be called.
     */
    public o0000O(int i, long j, Object obj) {
        this.OooO0Oo = obj;
        this.OooO0O0 = i;
        this.OooO0OO = j;
    }

    @Override // androidx.media3.session.MediaSessionStub.ControllerPlayerTask
    public final void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo) {
        MediaSessionStub.OooooOo((MediaSessionStub) this.OooO0Oo, this.OooO0O0, this.OooO0OO, playerWrapper, controllerInfo);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) {
        // The int and long are passed before the session and the caller's int.
        MediaControllerImplBase.o00ooo((MediaControllerImplBase) this.OooO0Oo, this.OooO0O0, this.OooO0OO, iMediaSession, i);
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        // Only this run() returns a value: the stub method's result for this session and
        // controller.
        return MediaSessionStub.o000OOo((ItemList) this.OooO0Oo, this.OooO0O0, this.OooO0OO, mediaSessionImpl, controllerInfo, i);
    }
}
