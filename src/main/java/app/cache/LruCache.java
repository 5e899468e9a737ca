/*
 * Keeps at most 100 entries by dropping the oldest-inserted entry after any insertion beyond 100.
 */
package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache extends LinkedHashMap {
    @Override // java.util.LinkedHashMap
    public final boolean removeEldestEntry(Map.Entry eldest) {
        return size() > 100;
    }
}
