/*
 * Carries a string, an int and a Bundle to a browser-side controller task. run() casts the
 * controller to MediaBrowserImplBase for both selectors, so it throws ClassCastException if handed
 * a plain controller. The selector only picks which MediaControllerStub method receives the
 * values.
 */
package androidx.media3.session;

import android.os.Bundle;

public final class o000O0O0 implements MediaControllerStub.ControllerTask {
    // Selects which browser callback run() performs.
    public final int OooO0O0;
    public final String OooO0OO;
    public final int OooO0Oo;
    public final Bundle OooO0o0;

    /**
     * The int comes first, then the string, the selector and the bundle; the field order differs.
     */
    public o000O0O0(int i, String str, int i2, Bundle bundle) {
        this.OooO0O0 = i2;
        this.OooO0OO = str;
        this.OooO0Oo = i;
        this.OooO0o0 = bundle;
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        switch (this.OooO0O0) {
            case 0:
                MediaControllerStub.OooOoO(this.OooO0OO, this.OooO0Oo, this.OooO0o0, (MediaBrowserImplBase) mediaControllerImplBase);
                return;
            // Every selector except 0 ends here; the locals only name the same values passed in
            // case 0.
            default:
                Bundle bundle = this.OooO0o0;
                MediaBrowserImplBase mediaBrowserImplBase = (MediaBrowserImplBase) mediaControllerImplBase;
                MediaControllerStub.Oooo0(this.OooO0OO, this.OooO0Oo, bundle, mediaBrowserImplBase);
                return;
        }
    }
}
