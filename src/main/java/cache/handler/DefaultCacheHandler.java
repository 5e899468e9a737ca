package cache.handler;

/**
 * Marker subtype of BaseCacheHandler that declares no members of its own.
 */
public interface DefaultCacheHandler extends BaseCacheHandler {
}
