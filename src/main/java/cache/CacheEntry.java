/*
 * Serializable record of one cached response: body, ETag, expiry and last-modified times, and
 * headers.
 */
package cache;

import java.io.Serializable;
import java.util.Map;

public final class CacheEntry implements Serializable {
    public byte[] data;
    public String etag;
    public long expireTime;
    public Map headers;
    public long lastModified;
}
