/*
 * Holds the state of one request: its config and key, the result listener, a cancel flag and the
 * handles of the running work.
 */
package app.session;

import app.request.PacketWriter;

import app.request.RequestConfig;

import app.registry.ResultCallback;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RequestTask {
    public final RequestConfig config;
    public final String                  configKey;
    public       ResultCallback listener;
    public volatile     AtomicBoolean       cancelled = new AtomicBoolean();

    public volatile CancelableTask callback = null;
    public volatile Future         future   = null;

    public RequestTask(RequestConfig config, PacketWriter listener) {
        this.config = config;
        this.configKey = config.key;
        this.listener = listener;
    }

    /**
     * Reads the volatile field once, so cancel and clear act on the same Future. Cancelling with
     * true may interrupt a running task, and clearing the field makes a second call do nothing.
     */
    public final void cancelFuture() {
        Future future2 = this.future;
        if (future2 != null) {
            future2.cancel(true);
            this.future = null;
        }
    }
}
