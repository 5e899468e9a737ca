/*
 * Unbinds a service connection from a context without letting unbind errors escape. A caller's
 * connection found as a key in the map is replaced by the connection stored for it. Anything else
 * is unbound as given.
 */
package app.service.binding;

import android.content.Context;
import android.content.ServiceConnection;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

import app.service.ServiceBindingConnection;

public final class ServiceUnbinder {
    /**
     * Maps a caller's connection to the connection that was bound in its place.
     */
    public ConcurrentHashMap connections;
    public static final Object lock = new Object();
    public static volatile ServiceUnbinder instance;

    public final void unbind(Context context, ServiceConnection serviceConnection) {
        // A ServiceBindingConnection skips the map lookup and is unbound directly below.
        if (!(serviceConnection instanceof ServiceBindingConnection)) {
            ConcurrentHashMap concurrenthashmap = connections;
            // A registered connection is unbound through the connection it maps to
            if (concurrenthashmap.containsKey(serviceConnection)) {
                try {
                    context.unbindService(
                            (ServiceConnection) concurrenthashmap.get(serviceConnection));
                    return;
                } catch (IllegalArgumentException
                        | IllegalStateException
                        | NoSuchElementException runtimeexception) {
                }
                finally {
                    // Runs even when unbindService throws, so the entry is always dropped; a
                    // second call then falls through and unbinds the caller's own connection.
                    concurrenthashmap.remove(serviceConnection);
                }
                return;
            }
        }
        // Exceptions from unbinding a connection that is not bound are swallowed, so the method
        // just returns.
        try {
            context.unbindService(serviceConnection);
            return;
        } catch (IllegalArgumentException
                | IllegalStateException
                | NoSuchElementException runtimeexception1) {
            return;
        }
    }
}
