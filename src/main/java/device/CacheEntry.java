package device;

/**
 * A simple holder for a time-stamped cache entry.
 */
public final class CacheEntry {
    public String value;
    /**
     * timestamp and maxAge are in milliseconds. An entry is fresh while now minus timestamp is
     * less than maxAge.
     */
    public long timestamp;
    public long maxAge;
}
