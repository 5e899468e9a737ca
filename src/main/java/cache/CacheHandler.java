/*
 * Callback that is given a cache key and a header map and answers with a boolean.
 */
package cache;

import java.util.Map;

public interface CacheHandler {
    boolean handleCache(String key, Map headers);
}
