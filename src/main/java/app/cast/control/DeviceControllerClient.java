/*
 * Sets up a client connection to the cast device controller service. Its overrides give the base
 * class OooO00o_2 the bind action, the interface descriptor, the required features and a fixed
 * integer. They also turn the returned binder into a usable interface. The constructor passes the
 * context, looper, API version, settings and both connection callbacks straight to OooO00o_2.
 */
package app.cast.control;

import app.util.ClientSettings;

import app.cast.internal.CastChannelHolder;

import app.connection.ConnectionCallbacks;
import app.connection.ConnectionFailedListener;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

public final class DeviceControllerClient extends com.google.android.gms.common.internal.OooO00o_2 {
    @Override
    public final int OooO0oo() {
        return 12451000;
    }

    @Override
    public final IInterface OooOO0o(IBinder binder) {
        // A null binder gives null, so no proxy is ever built around a missing connection.
        if (binder == null) {
            return null;
        }
        // If the service lives in this process, queryLocalInterface returns that object, which is
        // reused when it is a CastControllerProxy. Otherwise a new CastControllerProxy wraps the
        // remote binder.
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.cast.internal.ICastService");
        return localInterface instanceof CastControllerProxy ? (CastControllerProxy) localInterface : new CastControllerProxy(binder, "com.google.android.gms.cast.internal.ICastService", 0);
    }

    @Override
    public final Feature[] OooOOO0() {
        return CastChannelHolder.FEATURES;
    }

    @Override
    public final String OooOOo() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }

    @Override
    public final String OooOOo0() {
        // This descriptor must match the string passed to queryLocalInterface and the proxy above,
        // or the local lookup never matches.
        return "com.google.android.gms.cast.internal.ICastService";
    }

    public DeviceControllerClient(Context context, Looper looper, int apiVersion, ClientSettings client, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, apiVersion, client, connectionCallbacks, connectionFailedListener);
    }
}
