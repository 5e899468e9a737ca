/*
 * Passes Android service-binding callbacks on to a client object by posting messages to that
 * client's handler instead of acting on them directly. On connect, the returned binder is wrapped
 * in a BrokerProxy under the client's lock, and message 7 is posted with this connection's id. A
 * null binder posts code 5 or 4 instead. A disconnect clears the stored proxy under the same lock
 * and then posts message 6.
 */
package app.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.internal.OooO00o_2;

public final class BrokerServiceConnection implements ServiceConnection {
    public final OooO00o_2 client;
    public final int connectionId;

    public BrokerServiceConnection(OooO00o_2 c, int i) {
        this.client = c;
        this.connectionId = i;
    }

    @Override 
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        OooO00o_2 client = this.client;
        if (iBinder == null) {
            // No binder was returned: report the failed connection to the client's handler.
            int state;
            synchronized (client.OooO0oo) {
                state = client.OooOOOO;
            }
            int what;
            // A client state of 3, read under the lock, sets a flag and posts code 5. Any other
            // state posts code 4. Both carry 16 as the second argument.
            if (state == 3) {
                client.OooOo0O = true;
                what = 5;
            } else {
                what = 4;
            }
            client.OooO0oO.sendMessage(client.OooO0oO.obtainMessage(what, client.OooOo.get(), 16));
            return;
        }
        synchronized (client.OooO) {
            // A binder in the same process may return an existing BrokerProxy, which is reused.
            // Otherwise the raw binder is wrapped in a new proxy.
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            client.OooOO0 = localInterface != null && localInterface instanceof BrokerProxy ? (BrokerProxy) localInterface : new BrokerProxy(iBinder);
        }
        ConnectedCallback callback = new ConnectedCallback(client, 0);
        client.OooO0oO.sendMessage(client.OooO0oO.obtainMessage(7, this.connectionId, -1, callback));
    }

    @Override 
    public final void onServiceDisconnected(ComponentName componentName) {
        OooO00o_2 client;
        synchronized (this.client.OooO) {
            client = this.client;
            client.OooOO0 = null;
        }
        // The proxy is cleared before message 6 is posted, so code that handles the message no
        // longer finds the proxy.
        client.OooO0oO.sendMessage(client.OooO0oO.obtainMessage(6, this.connectionId, 1));
    }
}
