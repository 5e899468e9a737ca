/*
 * Sends calls to the device controller through the OooO00o_2 superclass. sendRequest hands the
 * result of the inherited OooOo0O to OooOoo0 with code 1.
 */
package app.cast.control;

import android.os.IBinder;

import com.google.android.gms.internal.cast.OooO00o_2;

public final class CastDeviceControllerProxy extends OooO00o_2
{
    public CastDeviceControllerProxy(final IBinder iBinder) {
        super(iBinder, "com.google.android.gms.cast.internal.ICastDeviceController", 0);
    }
    
    public final void sendRequest()
    {
        this.OooOoo0(this.OooOo0O(), 1);
    }
}
