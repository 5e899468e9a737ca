package cache.handler;

/**
 * Extends BaseCacheHandler without declaring any further members.
 */
public interface MemoryCacheHandler extends BaseCacheHandler {
}
