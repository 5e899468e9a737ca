/*
 * Cast device controller client that binds the same service action and interface as CastClientImpl
 * but caches no receiver state. Its connection bundle carries the device, flags, a record id and
 * extras, with no listener binder. OooOOO0 reports DrawBidHolder.connectionlessFeatures, OooOo0O
 * always returns true, and disconnect sends a request through the proxy before the base class
 * disconnects.
 */
package app.cast.control;

import app.util.ClientSettings;
import app.cast.internal.DrawBidHolder;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.Feature;

import common.ConnectionCallbacks;
import common.ConnectionFailedListener;

public final class ConnectionlessCastClient extends com.google.android.gms.common.internal.OooO00o_2 {
    public static final TaggedLogger logger = new TaggedLogger("CastClientImplCxless");
    public final CastDevice castDevice;
    public final long castFlags;
    public final Bundle extras;
    /**
     * Written into every connection bundle under connectionless_client_record_id, including when
     * it is null.
     */
    public final String recordId;

    @Override // com.google.android.gms.common.internal.OooO00o_2
    public final Feature[] OooOOO0() {
        return DrawBidHolder.connectionlessFeatures;
    }

    @Override // com.google.android.gms.common.internal.OooO00o_2
    public final int OooO0oo() {
        // Differs from the 12800000 that CastClientImpl returns from the same method.
        return 19390000;
    }

    @Override // com.google.android.gms.common.internal.OooO00o_2
    public final boolean OooOo0O() {
        return true;
    }

    @Override // com.google.android.gms.common.internal.OooO00o_2
    public final String OooOOo0() {
        return "com.google.android.gms.cast.internal.ICastDeviceController";
    }

    @Override // com.google.android.gms.common.internal.OooO00o_2
    public final String OooOOo() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }

    @Override // com.google.android.gms.common.internal.OooO00o_2
    public final void disconnect() {
        // There is no once-only guard, unlike CastClientImpl: each call sends the proxy request,
        // and super.disconnect runs whether that succeeds, fails with a logged RemoteException or
        // IllegalStateException, or throws anything else, which is rethrown.
        try {
            try {
                ((CastDeviceControllerProxy) OooOOOo()).sendRequest();
                super.disconnect();
            } catch (RemoteException | IllegalStateException e) {
                logger.logDebugWithThrowable(e, "Error while disconnecting the controller interface");
                super.disconnect();
            }
        } catch (Throwable th) {
            super.disconnect();
            throw th;
        }
    }

    @Override // com.google.android.gms.common.internal.OooO00o_2
    public final IInterface OooOO0o(IBinder iBinder) {
        CastDeviceControllerProxy castDeviceControllerProxy;
        // Same binder-to-proxy rule as CastClientImpl: null stays null, a local
        // CastDeviceControllerProxy is reused, any other binder is wrapped.
        if (iBinder == null) {
            castDeviceControllerProxy = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.internal.ICastDeviceController");
            if (queryLocalInterface instanceof CastDeviceControllerProxy) {
                castDeviceControllerProxy = (CastDeviceControllerProxy) queryLocalInterface;
            } else {
                castDeviceControllerProxy = new CastDeviceControllerProxy(iBinder);
            }
        }
        return castDeviceControllerProxy;
    }

    @Override // com.google.android.gms.common.internal.OooO00o_2
    public final Bundle OooOOOO() {
        logger.logDebug("getRemoteService()", new Object[0]);
        Bundle bundle = new Bundle();
        // getClass() throws NullPointerException for a null device before the bundle is filled.
        this.castDevice.getClass();
        bundle.putParcelable("com.google.android.gms.cast.EXTRA_CAST_DEVICE", this.castDevice);
        bundle.putLong("com.google.android.gms.cast.EXTRA_CAST_FLAGS", this.castFlags);
        bundle.putString("connectionless_client_record_id", this.recordId);
        // extras are merged last, so they override any device, flags or record id entry with the
        // same key.
        if (this.extras != null) {
            bundle.putAll(this.extras);
        }
        return bundle;
    }

    public ConnectionlessCastClient(Context context, Looper looper, ClientSettings clientSettings, CastDevice castDevice, long castFlags, Bundle bundle, String recordId, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 10, clientSettings, connectionCallbacks, connectionFailedListener);
        this.castDevice = castDevice;
        this.castFlags = castFlags;
        this.extras = bundle;
        this.recordId = recordId;
    }
}
