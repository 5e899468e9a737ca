/*
 * Keeps a static list of storage/handler pairs, re-sorted after each registration, behind one
 * read-write lock. register changes the list under the write lock, while readLock is exposed for
 * code that walks handlers.
 */
package cache;

import anet.channel.b.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class CacheHandlerRegistry {
    public static final ReentrantReadWriteLock.ReadLock readLock;
    public static final ArrayList handlers = new ArrayList();
    public static final ReentrantReadWriteLock.WriteLock writeLock;

    public static void register(a_2 cacheStorage, CacheHandler cacheHandler) {
        try {
            writeLock.lock();
            // Collections.sort is stable, and every entry gets priority 1, so the list stays in
            // registration order.
            handlers.add(new PrioritizedHandler(cacheStorage, cacheHandler));
            // keep the handlers ordered by priority
            Collections.sort(handlers);
        } finally {
            writeLock.unlock();
        }
    }

    static {
        // Both locks must come from this one instance, or readers would not be excluded while
        // register runs.
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        readLock = lock.readLock();
        writeLock = lock.writeLock();
    }
}
