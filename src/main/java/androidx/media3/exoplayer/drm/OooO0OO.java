/*
 * Defers one of two calls until run: id 0 passes the target and a Format to the preacquired
 * session reference's handler, and any other id passes the target and argument to the offline
 * license helper's handler.
 */
package androidx.media3.exoplayer.drm;

import androidx.media3.common.Format;

import com.google.common.util.concurrent.o0O0O00_2;

/** Runnable that forwards to one of two callbacks, chosen by the id passed at construction. */
public final class OooO0OO implements Runnable {
    public final int OooO0O0;
    public final Object OooO0OO;
    public final Object OooO0Oo;

    public OooO0OO(Object target, Object argument, int id) {
        this.OooO0O0 = id;
        this.OooO0OO = target;
        this.OooO0Oo = argument;
    }

    @Override
    public final void run() {
        // Both objects are cast only here, so an id that does not match the object types fails
        // with a ClassCastException at run time rather than at construction.
        switch (this.OooO0O0) {
            case 0:
                DefaultDrmSessionManager.PreacquiredSessionReference.OooO0O0((DefaultDrmSessionManager.PreacquiredSessionReference) this.OooO0OO, (Format) this.OooO0Oo);
                return;
            default:
                OfflineLicenseHelper.OooO0O0((OfflineLicenseHelper) this.OooO0OO, (o0O0O00_2) this.OooO0Oo);
                return;
        }
    }
}
