/*
 * Pairs a listener with its ad callback adapter. The task is always the shared NoOpRunnable, so
 * running it has no effect.
 */
package api.client;

import ad.bridge.AdCallbackAdapter;
import api.listener.Listener;

public final class PendingCallback {
    public final Listener listener;
    public final AdCallbackAdapter callback;
    public final Runnable task;

    public PendingCallback(final Listener listener, final AdCallbackAdapter callback) {
        this.listener = listener;
        this.callback = callback;
        this.task = NoOpRunnable.INSTANCE;
    }
}
