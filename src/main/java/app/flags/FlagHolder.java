/*
 * Holds one process-wide atomic boolean flag, initially false, shared across threads.
 */
package app.flags;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class FlagHolder {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
}
