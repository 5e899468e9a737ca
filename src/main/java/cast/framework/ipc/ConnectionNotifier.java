/*
 * Tells a cast session's connection listener that the session is connected, and first registers
 * the media client's namespace when the session has a media client.
 */
package cast.framework.ipc;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.OooO00o_2;
import com.google.android.gms.internal.cast.o0ooOOo_2;

import app.cast.controls.RemoteMediaClient;

public final class ConnectionNotifier {
    public final CastSession session;

    public ConnectionNotifier(CastSession session) {
        this.session = session;
    }

    /**
     * Does nothing when the session has no connection listener; a RemoteException raised inside
     * the try is logged as a warning, not rethrown.
     */
    public final void notifyConnected() {
        CastSession castSession = this.session;
        if (castSession.connectionListener != null) {
            try {
                RemoteMediaClient remoteMediaClient = castSession.remoteMediaClient;
                if (remoteMediaClient != null) {
                    remoteMediaClient.registerNamespace();
                }
                // The listener must be a DeviceStub; the outgoing parcel carries a single int 0
                // and is sent with code 1.
                OooO00o_2 deviceStub = (DeviceStub) castSession.connectionListener;
                Parcel parcelOooOo0O = deviceStub.OooOo0O();
                int i4 = o0ooOOo_2.OooO00o;
                parcelOooOo0O.writeInt(0);
                deviceStub.OooOoOO(parcelOooOo0O, 1);
            } catch (RemoteException e) {
                CastSession.logger.warn(e, "Unable to call %s on %s.", "onConnected", ICastRouteEvents.class.getSimpleName());
            }
        }
    }
}
