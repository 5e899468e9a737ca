/*
 * Client side of a binder connection to the Cast device controller service, caching the last known
 * receiver state (application status, volume, mute, metadata, media status) for one CastDevice.
 * When the base class asks for the remote service, OooOOOO builds a request bundle with the
 * device, flags, extras, a fresh DeviceControllerListener and any remembered application and
 * session ids, and OooOO0o wraps the returned binder in a CastDeviceControllerProxy. OooOo0
 * adjusts the post-init status code before the base class sees it. disconnect resets the cached
 * state, drops message callbacks and notifies the service at most once per listener.
 */
package app.cast.control;

import app.service.CastUtils;
import app.util.ClientSettings;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.zzav;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BinderWrapper;
import com.google.android.gms.internal.cast.o0OO00O_2;

import common.ConnectionCallbacks;
import common.ConnectionFailedListener;
import helpers.Values;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class CastClientImpl extends com.google.android.gms.common.internal.OooO00o_2 {
    /**
     * Cached receiver state; the constructor and disconnect both put applicationStatusCode and
     * volumeState back to -1, volume to 0, and the remaining fields to false or null.
     */
    public int applicationStatusCode;
    public int volumeState;
    public boolean mute;
    public zzav mediaStatus;
    public final long castFlags;
    public final Bundle extras;
    public DeviceControllerListener deviceListener;
    public final CastDevice castDevice;
    public final o0OO00O_2 castListener;
    /**
     * Each map is guarded by synchronizing on the map itself, as removePendingRequest and
     * clearMessageCallbacks do.
     */
    public final HashMap messageReceivedCallbacks;
    public final HashMap pendingRequests;
    public double volume;
    public ApplicationMetadata applicationMetadata;
    public String statusText;

    public String lastApplicationId;
    public String lastSessionId;
    /**
     * One-shot bundle set by OooOo0 for status 2300, then handed out and cleared by OooOOO.
     */
    public Bundle pendingBundle;
    public boolean applicationStopped;
    public boolean applicationStarted;
    public static final TaggedLogger logger = new TaggedLogger("CastClientImpl");
    public static final Object lock = new Object();
    public static final Object listenersLock = new Object();


    public CastClientImpl(Context context, Looper looper, ClientSettings clientSettings, CastDevice castDevice, long castFlags, o0OO00O_2 castListener, Bundle bundle, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 10, clientSettings, connectionCallbacks, connectionFailedListener);
        this.castDevice = castDevice;
        this.castListener = castListener;
        this.castFlags = castFlags;
        this.extras = bundle;
        this.messageReceivedCallbacks = new HashMap();
        new AtomicLong(0L);
        this.pendingRequests = new HashMap();
        applicationStatusCode = -1;
        volumeState = -1;
        applicationMetadata = null;
        statusText = null;
        volume = 0.0d;
        validateDevice();
        mute = false;
        mediaStatus = null;
        validateDevice();
    }

    /**
     * The id is boxed with Long.valueOf so the lookup matches Long keys; the removed value is
     * passed to Values.consume under the map's own lock.
     */
    public static void removePendingRequest(CastClientImpl client, long requestId) {
        synchronized(client.pendingRequests) {
            Values.consume(client.pendingRequests.remove(Long.valueOf(requestId)));
        }
    }

    @Override // com.google.android.gms.common.internal.OooO00o_2
    public final int OooO0oo() {
        return 12800000;
    }

    @Override // com.google.android.gms.common.internal.OooO00o_2
    public final Bundle OooOOO() {
        Bundle bundle = this.pendingBundle;
        if (bundle != null) {
            this.pendingBundle = null;
            return bundle;
        }
        return null;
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
    public final Bundle OooOOOO() {
        Bundle bundle = new Bundle();
        TaggedLogger asd = logger;
        Object[] objArr = {this.lastApplicationId, this.lastSessionId};
        asd.logDebug("getRemoteService(): mLastApplicationId=%s, mLastSessionId=%s", objArr);
        // getClass() throws NullPointerException for a null castDevice before anything is put in
        // the bundle.
        this.castDevice.getClass();
        bundle.putParcelable("com.google.android.gms.cast.EXTRA_CAST_DEVICE", this.castDevice);
        bundle.putLong("com.google.android.gms.cast.EXTRA_CAST_FLAGS", this.castFlags);
        // extras are merged after the device and flags, so an extras entry with either of those
        // keys overwrites it.
        if (this.extras != null) {
            bundle.putAll(this.extras);
        }
        // Each call creates a new DeviceControllerListener and replaces the one in deviceListener;
        // it travels to the service inside a BinderWrapper, and disconnect later uses this field
        // to find what to tear down.
        this.deviceListener = new DeviceControllerListener(this);
        BinderWrapper binderWrapper = new BinderWrapper();
        binderWrapper.OooO0O0 = this.deviceListener;
        bundle.putParcelable("listener", binderWrapper);
        // lastSessionId is sent only together with lastApplicationId; for example, a null
        // application id with a non-null session id sends neither.
        if (this.lastApplicationId != null) {
            bundle.putString("last_application_id", this.lastApplicationId);
            if (this.lastSessionId != null) {
                bundle.putString("last_session_id", this.lastSessionId);
            }
        }
        return bundle;
    }

    @Override // com.google.android.gms.common.internal.OooO00o_2
    public final IInterface OooOO0o(IBinder iBinder) {
        CastDeviceControllerProxy castDeviceControllerProxy;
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
    public final void OooOo0(int statusCode, IBinder iBinder, Bundle bundle, int startId) {
        // Statuses 0 and 2300 both set applicationStopped and applicationStarted to true; any
        // other code leaves them unchanged and is passed on as is.
        logger.logDebug("in onPostInitHandler; statusCode=%d", new Object[]{statusCode});
        if (statusCode == 0 || statusCode == 2300) {
            this.applicationStopped = true;
            this.applicationStarted = true;
        }
        // 2300 is passed on as success, with a flag that the receiver app is no longer running
        if (statusCode == 2300) {
            // The flag goes into pendingBundle, which OooOOO returns once and then clears.
            this.pendingBundle = new Bundle();
            this.pendingBundle.putBoolean("com.google.android.gms.cast.EXTRA_APP_NO_LONGER_RUNNING", true);
            statusCode = 0;
        }
        super.OooOo0(statusCode, iBinder, bundle, startId);
    }

    @Override // com.google.android.gms.common.internal.OooO00o_2
    public final void OooOo00(ConnectionResult connectionResult) {
        // After a connection failure the base class handles the result first, then all message
        // callbacks are dropped.
        super.OooOo00(connectionResult);
        clearMessageCallbacks();
    }

    public final void clearMessageCallbacks() {
        logger.logDebug("removing all MessageReceivedCallbacks");
        synchronized(this.messageReceivedCallbacks) {
            this.messageReceivedCallbacks.clear();
        }
    }

    public final void validateDevice() {
        CastUtils.checkNotNull(this.castDevice, "device should not be null");
        if (this.castDevice.OooOOoo(2048)) {
            return;
        }
        if (this.castDevice.OooOOoo(4) && !this.castDevice.OooOOoo(1) && "Chromecast Audio".equals(this.castDevice.OooO0o)) {
            return;
        }
    }

    @Override // com.google.android.gms.common.internal.OooO00o_2
    public final void disconnect() {
        logger.logDebug("disconnect(); ServiceListener=%s, isConnected=%b", new Object[]{this.deviceListener, Boolean.valueOf(isConnected())});
        DeviceControllerListener listener = this.deviceListener;
        CastClientImpl disposedClient = null;
        this.deviceListener = null;
        if (listener != null) {
            CastClientImpl castClientImpl2 = (CastClientImpl) listener.listenerRef.getAndSet(null);
            if (castClientImpl2 != null) {
                // Resets the cached state on the client the listener held (the listener is created
                // with this in OooOOOO) to the same defaults the constructor sets.
                castClientImpl2.applicationStatusCode = -1;
                castClientImpl2.volumeState = -1;
                castClientImpl2.applicationMetadata = null;
                castClientImpl2.statusText = null;
                castClientImpl2.volume = 0.0d;
                castClientImpl2.validateDevice();
                castClientImpl2.mute = false;
                castClientImpl2.mediaStatus = null;
                disposedClient = castClientImpl2;
            }
            if (disposedClient != null) {
                clearMessageCallbacks();
                // super.disconnect runs on every path: after the service call succeeds, after a
                // RemoteException or IllegalStateException is logged, and before any other
                // throwable is rethrown.
                try {
                    try {
                        ((CastDeviceControllerProxy) OooOOOo()).sendRequest();
                        super.disconnect();
                        return;
                    } catch (RemoteException | IllegalStateException e) {
                        logger.logDebugWithThrowable(e, "Error while disconnecting the controller interface");
                        super.disconnect();
                        return;
                    }
                } catch (Throwable th) {
                    super.disconnect();
                    throw th;
                }
            }
        }
        // Reached when there was no listener or its client was already taken; nothing is sent and
        // super.disconnect is not called on this path.
        logger.logDebug("already disposed, so short-circuiting");
    }
}
