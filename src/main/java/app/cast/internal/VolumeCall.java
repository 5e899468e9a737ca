/*
 * Has two roles, chosen by what target holds. recycleOrPost treats target as a Handler and either
 * recycles a ResultHolder inline or posts it as message 1. accept treats target as a CastDevice2
 * and sends the device's volume and mute state to the controller proxy with code 8, then completes
 * with null.
 */
package app.cast.internal;

import android.os.Handler;
import android.os.Parcel;

import app.cast.control.CastDeviceControllerProxy;
import app.cast.control.ConnectionlessCastClient;
import api.client.RemoteCall;
import app.tasks.CompletionSource;
import app.resource.ResultHolder;

public final class VolumeCall implements RemoteCall {
    public Object target;
    public boolean recycling;

    public VolumeCall(Object target, boolean recycling) {
        this.target = target;
        this.recycling = recycling;
    }

    public synchronized void recycleOrPost(ResultHolder account, boolean useMainTipMapping) {
        // Setting recycling while recycle runs means that a call re-entering from inside recycle
        // is posted to the handler instead of recycling again; the same happens whenever the
        // caller forces posting.
        if (recycling || useMainTipMapping) {
            ((Handler) target).obtainMessage(1, account).sendToTarget();
        } else {
            recycling = true;
            account.recycle();
            recycling = false;
        }
    }

    @Override
    public void accept(Object client, Object completer) {
        ConnectionlessCastClient connectionless = (ConnectionlessCastClient) client;
        CompletionSource completionSource = (CompletionSource) completer;
        CastDevice2 device = (CastDevice2) target;

        double volume = device.volume;
        boolean muted = device.muted;

        CastDeviceControllerProxy proxy = (CastDeviceControllerProxy) connectionless.OooOOOo();
        Parcel parcel = proxy.OooOo0O();
        // The recycling flag is written as the first int of the request, ahead of the volume and
        // the mute flag.
        parcel.writeInt(recycling ? 1 : 0);
        parcel.writeDouble(volume);
        parcel.writeInt(muted ? 1 : 0);
        proxy.OooOoo0(parcel, 8);

        completionSource.setResult(null);
    }

    public VolumeCall() {}
}
