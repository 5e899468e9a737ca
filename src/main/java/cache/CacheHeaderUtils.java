/*
 * Turns HTTP response headers into a CacheEntry with an absolute expiry time, or into null when
 * the response is not to be cached. parseCacheHeaders reads Cache-Control, Date, Expires,
 * Last-Modified and ETag, and passes the three date headers to parseHttpDate, which reuses one
 * formatter per thread from dateFormatCache.
 */
package cache;

import anet.channel.util.HttpHelper;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public abstract class CacheHeaderUtils {
    /**
     * Holds each thread's SimpleDateFormat, because that class keeps mutable parse state and one
     * instance must not be shared across threads; parseHttpDate fills it on first use.
     */
    public static final ThreadLocal dateFormatCache = new ThreadLocal();
    public static final TimeZone gmtZone = TimeZone.getTimeZone("GMT");

    /** Parses an HTTP date header value; returns 0 when it is empty or not fully parsable. */
    public static long parseHttpDate(String str) {
        if (str.length() == 0) {
            return 0L;
        }
        try {
            ParsePosition parsePosition = new ParsePosition(0);
            SimpleDateFormat simpleDateFormat = (SimpleDateFormat) dateFormatCache.get();
            if (simpleDateFormat == null) {
                simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                simpleDateFormat.setTimeZone(gmtZone);
                dateFormatCache.set(simpleDateFormat);
            }
            Date date = simpleDateFormat.parse(str, parsePosition);
            // Returns a time only when the whole string was consumed; trailing text yields 0, as
            // does a failed parse, which leaves the index at 0 and the date null.
            return parsePosition.getIndex() == str.length() ? date.getTime() : 0L;
        } catch (Exception e) {
            return 0L;
        }
    }

    /** Builds a cache entry from response headers, or returns null when the response must not be cached. */
    public static CacheEntry parseCacheHeaders(Map map) {
        long dateTime;
        Map map2 = map;
        long expireTime = System.currentTimeMillis();
        String cacheControl = HttpHelper.getSingleHeaderFieldByKey(map2, "Cache-Control");
        long expiresTime = 0;
        long maxAge = 0;
        boolean hasCacheControl = false;
        if (cacheControl != null) {
            String[] directives = cacheControl.split(",");
            int i = 0;
            while (i < directives.length) {
                String directive = directives[i].trim();
                if (directive.equals("no-store")) {
                    return null;
                }
                // no-cache ends the scan; of the directives after it, only no-store is still
                // checked.
                if (directive.equals("no-cache")) {
                    // Discards any max-age already read, so "max-age=60, no-cache" expires at the
                    // current time.
                    maxAge = 0;
                    for (int j = i + 1; j < directives.length; j++) {
                        if (directives[j].trim().equals("no-store")) {
                            return null;
                        }
                    }
                    break;
                }
                if (directive.startsWith("max-age=")) {
                    try {
                        // Skips the 8 characters of "max-age="; an unparsable value leaves the
                        // earlier maxAge in place.
                        maxAge = Long.parseLong(directive.substring(8));
                    } catch (Exception unused) {
                    }
                }
                i++;
            }
            // Set whenever the header exists, even with no max-age, so a header like "private"
            // still takes the first branch below with a lifetime of 0.
            hasCacheControl = true;
        }
        String dateHeader = HttpHelper.getSingleHeaderFieldByKey(map2, "Date");
        if (dateHeader != null) {
            dateTime = parseHttpDate(dateHeader);
        } else {
            dateTime = 0;
        }
        String expiresHeader = HttpHelper.getSingleHeaderFieldByKey(map2, "Expires");
        if (expiresHeader != null) {
            expiresTime = parseHttpDate(expiresHeader);
        }
        String lastModifiedHeader = HttpHelper.getSingleHeaderFieldByKey(map2, "Last-Modified");
        long lastModified = lastModifiedHeader != null ? parseHttpDate(lastModifiedHeader) : 0L;
        String etag = HttpHelper.getSingleHeaderFieldByKey(map2, "ETag");
        // Cache-Control takes precedence over Expires/Date
        if (hasCacheControl) {
            // Example: max-age=60 sets expiry to now + 60000 ms. Without Cache-Control, Date
            // 10:00:00 and Expires 10:05:00 add 300000 ms. With neither, a positive Last-Modified
            // keeps expiry at now.
            expireTime += maxAge * 1000;
        } else if (dateTime > 0 && expiresTime >= dateTime) {
            expireTime += expiresTime - dateTime;
        } else if (lastModified <= 0) {
            expireTime = 0;
        }
        // Null results here when expiry was reset to 0 and there is no ETag; data is left unset,
        // and headers refers to the caller's map itself.
        if (expireTime == 0 && etag == null) {
            return null;
        }
        CacheEntry cacheEntry = new CacheEntry();
        cacheEntry.etag = etag;
        cacheEntry.expireTime = expireTime;
        cacheEntry.lastModified = lastModified;
        cacheEntry.headers = map2;
        return cacheEntry;
    }
}
