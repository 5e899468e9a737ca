/*
 * Handles the supervisor's delayed messages for service bindings, and every map access is
 * synchronized on the supervisor's connection map. Message 0 tears down a binding that has no
 * clients left: it cancels the pending timeout, unbinds through the tracker, resets the binding's
 * state and removes its map entry. Message 1 fires when a binding is still in state 3 after the
 * wait. It logs the timeout and sends a disconnect through the connection itself. Any other code
 * returns false so the message is left to other handling.
 */
package app.service;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public final class SupervisorCallback implements Handler.Callback {
    public final ClientSupervisor supervisor;

    public SupervisorCallback(ClientSupervisor supervisor) {
        this.supervisor = supervisor;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                synchronized (this.supervisor.serviceConnections) {
                    ConnectionKey key = (ConnectionKey) message.obj;
                    ServiceBindingConnection connection = 
                        (ServiceBindingConnection) this.supervisor.serviceConnections.get(key);
                    // Only an entry whose client set is empty is removed. If clients were added
                    // after message 0 was posted, the entry is kept.
                    if (connection != null && connection.connections.isEmpty()) {
                        if (connection.bound) {
                            // Removing message 1 for this config stops the timeout from firing
                            // after the binding has been unbound.
                            connection.owner.handler.removeMessages(1, connection.config);
                            connection.owner.tracker.unbind(
                                connection.owner.context, connection);
                            connection.bound = false;
                            connection.state = 2;
                        }
                        this.supervisor.serviceConnections.remove(key);
                    }
                }
                return true;
            case 1:
                synchronized (this.supervisor.serviceConnections) {
                    ConnectionKey key = (ConnectionKey) message.obj;
                    ServiceBindingConnection connection = 
                        (ServiceBindingConnection) this.supervisor.serviceConnections.get(key);
                    if (connection != null && connection.state == 3) {
                        // The StringBuilder capacity is the key string's length plus 47, which is
                        // the length of the fixed prefix.
                        String keyString = String.valueOf(key);
                        Log.e("GmsClientSupervisor", 
                            new StringBuilder(keyString.length() + 47)
                                .append("Timeout waiting for ServiceConnection callback ")
                                .append(keyString).toString(), new Exception());
                        ComponentName componentName = connection.componentName;
                        if (componentName == null) {
                            key.getClass();
                            componentName = null;
                        }
                        // When no component name is known, a placeholder named "unknown" is built
                        // in the key's package. checkNotEmpty requires that package name to be
                        // non-empty.
                        if (componentName == null) {
                            String packageName = key.packageName;
                            Preconditions.checkNotEmpty(packageName);
                            componentName = new ComponentName(packageName, "unknown");
                        }
                        // The timeout is reported through the ordinary disconnect callback, so it
                        // follows the same path as a real disconnect.
                        connection.onServiceDisconnected(componentName);
                    }
                }
                return true;
            default:
                return false;
        }
    }
}
