/*
 * Manages one service binding for a supervisor. bindToAction resolves an intent from the
 * connection key, binds it and schedules a timeout message. The ServiceConnection callbacks cancel
 * that message, record the binder and component, and relay the event to every listener in
 * connections. State goes to 3 when binding starts, back to 2 on bind failure or disconnect, and
 * to 1 on connect. The callbacks hold owner.lock; bindToAction does not take it.
 */
package app.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

import app.holder.ClientHolder;

public final class ServiceBindingConnection implements ServiceConnection {

    public final ClientSupervisor owner;
    public final ConnectionKey config;
    /**
     * Every ServiceConnection value here receives the connect and disconnect events relayed below.
     */
    public final HashMap connections;
    // 1 = connected, 2 = disconnected, 3 = binding
    public int state;
    public boolean bound;
    public IBinder binder;
    public ComponentName componentName;

    public ServiceBindingConnection(ClientSupervisor supervisor, ConnectionKey connectionStatusConfig_) {
        owner = supervisor;
        config = connectionStatusConfig_;
        connections = new HashMap();
        state = 2;
    }

    /**
     * Chooses the intent in this order: the content-provider lookup when dynamic lookup is
     * enabled, then a package-scoped intent for the action, or an empty intent when the key has no
     * action.
     */
    public void bindToAction(String action_) {
        this.state = 3;
        Context context = this.owner.context;
        String action = this.config.action;
        Intent intent = null;
        if (action != null) {
            if (this.config.useDynamicLookup) {
                Bundle request = new Bundle();
                request.putString("serviceActionBundleKey", action);
                Bundle response;
                try {
                    // An IllegalArgumentException from the provider is logged and treated as a
                    // missing response, so the package-scoped fallback still runs.
                    response = context.getContentResolver().call(ConnectionKey.CONTENT_URI, "serviceIntentCall", null, request);
                } catch (IllegalArgumentException e) {
                    Log.w("ConnectionStatusConfig", "Dynamic intent resolution failed: ".concat(e.toString()));
                    response = null;
                }
                if (response != null) {
                    intent = (Intent) response.getParcelable("serviceResponseIntentKey");
                }
                if (intent == null) {
                    Log.w("ConnectionStatusConfig", "Dynamic lookup for intent failed for action: ".concat(action));
                }
            }
            if (intent == null) {
                intent = new Intent(action).setPackage(this.config.packageName);
            }
        } else {
            intent = new Intent().setComponent(null);
        }
        int flags = this.config.flags;
        ComponentName component = intent.getComponent();
        boolean stopped = false;
        // Only an intent returned by the dynamic lookup can carry a component here, so only that
        // case is checked for the stopped flag.
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                PackageManager packageManager = ClientHolder.getClient(context).context.getPackageManager();
                stopped = (packageManager.getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                // unknown package: binding is still attempted
            }
        }
        boolean b = false;
        if (!stopped) {
            b = context.bindService(intent, this, flags);
        } else {
            Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
        }
        this.bound = b;
        // A successful bind posts message 1 for this key after owner.timeout. The connect and
        // disconnect callbacks remove it.
        if (this.bound) {
            Message message = this.owner.handler.obtainMessage(1, this.config);
            this.owner.handler.sendMessageDelayed(message, this.owner.timeout);
        } else {
            // On failure the state returns to 2, and the owner's unbinder is still called. An
            // IllegalArgumentException from it is ignored.
            this.state = 2;
            try {
                this.owner.unbinder.unbind(this.owner.context, this);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    @Override
    public void onServiceConnected(ComponentName name_, IBinder binder_) {
        synchronized (owner.lock) {
            // Removing the pending message first stops the timeout from firing after the service
            // has connected.
            owner.handler.removeMessages(1, config);
            this.binder = binder_;
            this.componentName = name_;
            Iterator iterator = this.connections.values().iterator();
            while (iterator.hasNext()) {
                ((ServiceConnection) iterator.next()).onServiceConnected(name_, binder_);
            }
            // State becomes 1 only after every listener has been told.
            this.state = 1;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name_) {
        synchronized (owner.lock) {
            owner.handler.removeMessages(1, config);
            // The binder is cleared but the component name is kept. State returns to 2 after the
            // listeners are notified.
            this.binder = null;
            this.componentName = name_;
            Iterator iterator = this.connections.values().iterator();
            while (iterator.hasNext()) {
                ((ServiceConnection) iterator.next()).onServiceDisconnected(name_);
            }
            this.state = 2;
        }
    }
}
