/*
 * Builds one process-wide ListenerBridge when the class loads, with a synchronized LruCache as its
 * bridgeTarget, and exposes it as sharedCache.
 */
package app.cache;

import java.util.Collections;

import app.ads.bridge.ListenerBridge;

public abstract class CacheHolder {
    public static final ListenerBridge sharedCache;

    static {
        ListenerBridge listenerBridge = new ListenerBridge(1, false);
        listenerBridge.bridgeTarget = Collections.synchronizedMap(new LruCache());
        sharedCache = listenerBridge;
    }
}
