/*
 * Client for the Play services telemetry service. It passes context, looper, settings and
 * listeners to its superclass and stores the client options. Its overrides return the service
 * start action, the IClientTelemetryService descriptor, the telemetry feature list, an empty
 * Bundle, and a conversion from binder to interface.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import app.service.ClientOptions;
import app.telemetry.features.TelemetryFeatures;
import app.util.ClientSettings;

import app.api.ConnectionFailedListener;
import app.api.ConnectionListener;

public final class TelemetryClient extends com.google.android.gms.common.internal.OooO00o_2 {

    public final ClientOptions options;

    public TelemetryClient(Context context_,
            Looper looper_,
            ClientSettings clientSettings_,
            ClientOptions clientOptions_,
            ConnectionListener connectionListener_,
            ConnectionFailedListener connectionFailedListener_) {
        super(context_, looper_, 270, clientSettings_, connectionListener_, connectionFailedListener_);
        this.options = clientOptions_;
    }

    @Override
    public final int OooO0oo() {
        return 203400000;
    }

    @Override
    public final Feature[] OooOOO0() {
        return TelemetryFeatures.TELEMETRY_FEATURES;
    }

    @Override
    public final Bundle OooOOOO() {
        // A new empty Bundle is returned on each call.
        return new Bundle();
    }

    @Override
    public final String OooOOo() {
        // Intent action for reaching the telemetry service. The descriptor in the next override is
        // the same one OooOO0o queries.
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final String OooOOo0() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final boolean OooOOoo() {
        return true;
    }

    /**
     * Returns null for a null binder. Otherwise it reuses a same-process TelemetryServiceProxy
     * from queryLocalInterface, or else wraps the remote binder in a new proxy under the same
     * descriptor.
     */
    @Override
    public final IInterface OooOO0o(IBinder iBinder) {
        Object obj = null;
        if (iBinder != null) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            if (queryLocalInterface instanceof TelemetryServiceProxy) {
                obj = (TelemetryServiceProxy) queryLocalInterface;
            } else {
                obj = new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 1);
            }
        }
        return (IInterface) obj;
    }
}
