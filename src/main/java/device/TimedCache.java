package device;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Helper class for tracking timed cache values.
 */
public abstract class TimedCache {

    /**
     * This raw static map holds String keys and CacheEntry values, which are cast at each use.
     */
    public static final ConcurrentHashMap entries = new ConcurrentHashMap();

    /**
     * Returns the cache value for the specified key.
     */
    public static String getCachedValue(String key) {
        // 初始化值元素
        String result;

        // 读取值元素
        ConcurrentHashMap<String, CacheEntry> entriesMap = entries;
        if (entriesMap != null) {
            // A null key throws NullPointerException, because ConcurrentHashMap does not allow
            // null keys.
            CacheEntry entry = entriesMap.get(key);
            if (entry == null) {
                return null;
            }

            // 验证有效性
            if ((System.currentTimeMillis() - entry.timestamp < entry.maxAge)
                    && entry.value != null) {
                // 获取值
                result = entry.value;
                return result;
            }

            // 删除无效的值
            entriesMap.computeIfPresent(key, (k, e) ->
                    (System.currentTimeMillis() - e.timestamp < e.maxAge && e.value != null) ? e : null);
        }
        result = null;

        return result;
    }

    /**
     * Saves a cache value with the specified key.
     */
    public static void putCachedValue(String key, String value) {
        // A null value is stored as "", so it reads back as "" for a day instead of as a miss.
        if (value == null)
            value = "";

        ConcurrentHashMap<String, CacheEntry> entriesMap = entries;
        CacheEntry entry = entriesMap.get(key);
        if (entry == null) {
            // An existing entry is reused, and its value, age and timestamp are all reset below.
            entry = new CacheEntry();
        }

        entry.value = value;
        // 86,400,000 ms is 24 × 60 × 60 × 1000.
        entry.maxAge = 86400000L; // max age in ms (1 day)
        entry.timestamp = System.currentTimeMillis();
        entriesMap.put(key, entry);
    }
}
