/*
 * Binder proxy implementing RemoteInterface that passes its binder, string and int to the
 * superclass constructor.
 */
package app.remote;

import android.os.IBinder;

import com.google.android.gms.internal.cast.OooO00o_2;

public final class RemoteProxy extends OooO00o_2 implements RemoteInterface {
    public RemoteProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
