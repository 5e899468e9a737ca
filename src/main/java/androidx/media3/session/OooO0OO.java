/*
 * Wraps a session and one controller in a Runnable, so a session task can be posted and run later.
 * run() picks one of ten static targets by the selector fixed at construction and passes both
 * stored references unchanged. Case 0 goes to ConnectedControllersManager and the other nine go to
 * MediaSessionImpl.
 */
package androidx.media3.session;

public final class OooO0OO implements Runnable {
    // Selects which session task run() performs.
    public final int OooO0O0;
    public final MediaSessionImpl OooO0OO;
    public final MediaSession.ControllerInfo OooO0Oo;

    /**
     * The selector is the last constructor argument, although it is the first field.
     */
    public OooO0OO(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        this.OooO0O0 = i;
        this.OooO0OO = mediaSessionImpl;
        this.OooO0Oo = controllerInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.OooO0O0) {
            case 0:
                ConnectedControllersManager.OooO0OO(this.OooO0OO, this.OooO0Oo);
                return;
            case 1:
                MediaSessionImpl.OooOooO(this.OooO0OO, this.OooO0Oo);
                return;
            case 2:
                MediaSessionImpl.OooOOo(this.OooO0OO, this.OooO0Oo);
                return;
            case 3:
                MediaSessionImpl.OooOO0(this.OooO0OO, this.OooO0Oo);
                return;
            case 4:
                MediaSessionImpl.OooOOOo(this.OooO0OO, this.OooO0Oo);
                return;
            case 5:
                MediaSessionImpl.OooOo0(this.OooO0OO, this.OooO0Oo);
                return;
            case 6:
                MediaSessionImpl.OooOoo(this.OooO0OO, this.OooO0Oo);
                return;
            case 7:
                MediaSessionImpl.OooO(this.OooO0OO, this.OooO0Oo);
                return;
            case 8:
                MediaSessionImpl.OooOOo0(this.OooO0OO, this.OooO0Oo);
                return;
            // Selector 9 and every value outside 0 to 8 land here.
            default:
                MediaSessionImpl.OooOOOO(this.OooO0OO, this.OooO0Oo);
                return;
        }
    }
}
