/*
 * Store of CacheEntry values addressed by string keys, with single removal and full clearing.
 */
package cache;

public interface CacheStorage {
    void clear();

    CacheEntry get(String key);

    void put(String key, CacheEntry entry);

    void remove(String key);
}
