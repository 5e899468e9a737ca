/*
 * Runs one remote request that sends a string to the device controller proxy and then completes
 * the caller's CompletionSource with null. The constructor that is used fixes the mode: type 0
 * sends a single request with code 12, and only when a callback is present; type 1 always sends
 * code 12 and adds code 11 when a callback is present. Both modes first refuse to run while the
 * device's connectionState is 1.
 */
package app.cast.internal;

import android.os.Parcel;

import app.cast.control.CastDeviceControllerProxy;
import app.cast.control.ConnectionlessCastClient;
import app.cast.controls.MediaChannelClient;
import api.client.RemoteCall;
import app.tasks.CompletionSource;
import app.util.Checks;

public final class ChannelCall implements RemoteCall {
    public final int type;
    public final CastDevice2 device;
    public final String data;
    public final AdBidHolder callback;

    /**
     * Type 0 form, where data is an arbitrary string carried to the proxy.
     */
    public ChannelCall(CastDevice2 device, AdBidHolder callback, String data) {
        this.type = 0;
        this.device = device;
        this.callback = callback;
        this.data = data;
    }

    /**
     * Type 1 form, where data is a channel namespace and the media client acts as the callback.
     */
    public ChannelCall(CastDevice2 device, String namespace, MediaChannelClient mediaChannelClient) {
        this.type = 1;
        this.device = device;
        this.data = namespace;
        this.callback = mediaChannelClient;
    }

    @Override
    public final void accept(Object client, Object completer) {
        int type = this.type;

        ConnectionlessCastClient connectionless = (ConnectionlessCastClient) client;
        CompletionSource completionSource = (CompletionSource) completer;
        switch (type) {
            case 0: {
                Checks.checkState(device.connectionState != 1, "Not active connection");
                // When no callback is given, nothing is sent, yet the call still completes
                // successfully.
                if (callback != null) {
                    CastDeviceControllerProxy client2 = (CastDeviceControllerProxy) connectionless.OooOOOo();
                    Parcel parcel = client2.OooOo0O();
                    parcel.writeString(data);
                    client2.OooOoo0(parcel, 12);
                }
                completionSource.setResult(null);
                return;
            }
            default: {
                Checks.checkState(device.connectionState != 1, "Not active connection");
                CastDeviceControllerProxy client2 = (CastDeviceControllerProxy) connectionless.OooOOOo();
                Parcel parcel = client2.OooOo0O();
                parcel.writeString(data);
                client2.OooOoo0(parcel, 12);
                if (callback != null) {
                    // Gets a fresh proxy and parcel for the second request rather than reusing the
                    // parcel from the first one.
                    client2 = (CastDeviceControllerProxy) connectionless.OooOOOo();
                    parcel = client2.OooOo0O();
                    parcel.writeString(data);
                    client2.OooOoo0(parcel, 11);
                }
                completionSource.setResult(null);
            }
        }
    }
}
