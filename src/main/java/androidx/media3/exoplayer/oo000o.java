/*
 * Runs one of two deferred player calls: selector 0 passes an ExoPlayerImpl and a
 * PlaybackInfoUpdate to ExoPlayerImpl.OooOo0o, and any other value passes an ExoPlayerImplInternal
 * and a PlayerMessage to ExoPlayerImplInternal.OooO00o.
 */
package androidx.media3.exoplayer;

public final class oo000o implements Runnable {
    public final int OooO0O0;
    public final Object OooO0OO;
    public final Object OooO0Oo;

    public oo000o(Object obj, Object obj2, int i) {
        this.OooO0O0 = i;
        this.OooO0OO = obj;
        this.OooO0Oo = obj2;
    }

    @Override
    public final void run() {
        switch (this.OooO0O0) {
            case 0:
                ExoPlayerImpl.OooOo0o((ExoPlayerImpl) this.OooO0OO, (ExoPlayerImplInternal.PlaybackInfoUpdate) this.OooO0Oo);
                return;
            default:
                ExoPlayerImplInternal.OooO00o((ExoPlayerImplInternal) this.OooO0OO, (PlayerMessage) this.OooO0Oo);
                return;
        }
    }
}
