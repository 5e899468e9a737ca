/*
 * A binder proxy typed as CastMediaCallback. The constructor only forwards the binder, the
 * descriptor and the flags to OooO00o_2.
 */
package app.cast.media;

import android.os.IBinder;

public final class CastServiceProxy extends com.google.android.gms.internal.cast.OooO00o_2 implements CastMediaCallback {
    public CastServiceProxy(IBinder iBinder, String descriptor, int flags) {
        super(iBinder, descriptor, flags);
    }
}
