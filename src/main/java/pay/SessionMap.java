package pay;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared map backed by ConcurrentHashMap.
 */
public abstract class SessionMap {
    /**
     * This is a raw map shared across the process. ConcurrentHashMap rejects null keys and values.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
