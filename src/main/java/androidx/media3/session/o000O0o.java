/*
 * Queues a surface-related task for the remote session by storing a SurfaceCallback and a
 * selector. run() forwards the callback, with the session and int from the caller, to one of four
 * static methods on SurfaceCallback.
 */
package androidx.media3.session;

public final class o000O0o implements MediaControllerImplBase.RemoteSessionTask {
    // Selects which surface callback run() performs.
    public final int OooO0O0;
    public final MediaControllerImplBase.SurfaceCallback OooO0OO;

    /**
     * The callback comes first and the selector second.
     */
    public o000O0o(MediaControllerImplBase.SurfaceCallback surfaceCallback, int i) {
        this.OooO0O0 = i;
        this.OooO0OO = surfaceCallback;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) {
        // Selectors 0 to 2 map to separate methods; 3 and every other value go to the default.
        switch (this.OooO0O0) {
            case 0:
                MediaControllerImplBase.SurfaceCallback.OooO0O0(this.OooO0OO, iMediaSession, i);
                return;
            case 1:
                MediaControllerImplBase.SurfaceCallback.OooO0OO(this.OooO0OO, iMediaSession, i);
                return;
            case 2:
                MediaControllerImplBase.SurfaceCallback.OooO00o(this.OooO0OO, iMediaSession, i);
                return;
            default:
                MediaControllerImplBase.SurfaceCallback.OooO0Oo(this.OooO0OO, iMediaSession, i);
                return;
        }
    }
}
