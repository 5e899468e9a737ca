/*
 * Pairs a storage with a CacheHandler for CacheHandlerRegistry's sorted list; compareTo subtracts
 * priorities to give ascending order, and since every instance gets priority 1, all compare equal.
 */
package cache;

import anet.channel.b.a_2;

public final class PrioritizedHandler implements Comparable {
    public final CacheHandler handler;
    public final int priority;
    public final CacheStorage storage;

    public PrioritizedHandler(a_2 cacheStorage, CacheHandler cacheHandler) {
        this.storage = cacheStorage;
        this.handler = cacheHandler;
        // every registered handler gets the same fixed priority
        this.priority = 1;
    }

    @Override
    public final int compareTo(Object other) {
        return this.priority - ((PrioritizedHandler) other).priority;
    }
}
