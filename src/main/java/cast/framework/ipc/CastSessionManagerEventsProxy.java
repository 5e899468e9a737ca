/*
 * ICastSessionManagerEvents implementation wrapping a binder, whose constructor passes the binder,
 * string and int unchanged to OooO00o_2.
 */
package cast.framework.ipc;

import android.os.IBinder;

import com.google.android.gms.internal.cast.OooO00o_2;

public final class CastSessionManagerEventsProxy extends OooO00o_2 implements ICastSessionManagerEvents {
    public CastSessionManagerEventsProxy(IBinder binder, String str, int i4) {
        super(binder, str, i4);
    }
}
