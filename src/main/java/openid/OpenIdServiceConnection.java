/*
 * Bridges service binding to the shared OpenIdConnection. On connect it turns the binder into an
 * OpenIdInterface, stores it and wakes a thread waiting on the connection's lock. On disconnect it
 * clears the stored interface.
 */
package openid;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public final class OpenIdServiceConnection implements ServiceConnection {
    public final OpenIdConnection holder;

    public OpenIdServiceConnection(OpenIdConnection connection) {
        this.holder = connection;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        OpenIdConnection connection = this.holder;
        int transactionCode = OpenIdStub.transactionCode;
        OpenIdInterface openIdInterface;
        if (service == null) {
            openIdInterface = null;
        } else {
            // Use the local implementation when the service lives in this process, otherwise wrap the binder.
            IInterface localInterface = service.queryLocalInterface("com.heytap.openid.IOpenID");
            // The instanceof test already rejects null, so any local interface that is not an
            // OpenIdInterface is also wrapped in a proxy.
            if (localInterface != null && localInterface instanceof OpenIdInterface) {
                openIdInterface = (OpenIdInterface) localInterface;
            } else {
                RemoteOpenIdProxy proxy = new RemoteOpenIdProxy();
                proxy.binder = service;
                openIdInterface = proxy;
            }
        }
        // The interface is stored before the notify so the thread it wakes can read it; a null
        // binder stores null and still wakes that thread.
        connection.openId = openIdInterface;
        synchronized (this.holder.lock) {
            // notify wakes only one waiting thread; any others keep waiting until another
            // notification.
            this.holder.lock.notify();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.holder.openId = null;
    }
}
