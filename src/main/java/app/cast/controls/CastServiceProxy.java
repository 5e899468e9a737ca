/*
 * Thin subclass that passes a binder, a string and an int straight to its superclass constructor.
 */
package app.cast.controls;

import android.os.IBinder;

public final class CastServiceProxy extends com.google.android.gms.internal.cast.OooO00o_2 {
    public CastServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
