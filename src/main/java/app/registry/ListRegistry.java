/*
 * Holds one process-wide thread-safe list whose iterators see a snapshot despite concurrent
 * changes.
 */
package app.registry;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ListRegistry {
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
