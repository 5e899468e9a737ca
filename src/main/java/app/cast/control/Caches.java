/*
 * Holds two process-wide BoundedCache instances, each built with 10, in static fields that any
 * code referencing Caches shares.
 */
package app.cast.control;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import app.cache.BoundedCache;

public abstract class Caches
{
    public static final BoundedCache primaryCache = new BoundedCache(10);
    public static final BoundedCache secondaryCache = new BoundedCache(10);
    
    static
    {
        Charset UTF_8 = StandardCharsets.UTF_8;
        Pattern pattern = CastPatterns.PATTERN;
    }
}
