/*
 * Thin subclass of OooO00o_2 that passes its binder, string and int to the superclass unchanged.
 */
package app.cast.control;

import android.os.IBinder;

import com.google.android.gms.internal.cast.OooO00o_2;

public final class CastControllerProxy extends OooO00o_2
{
    public CastControllerProxy(IBinder iBinder, String str, int i)
    {
        super(iBinder, str, i);
    }
}
