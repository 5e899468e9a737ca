/*
 * Tracks at most one outstanding request id with its SequencedCallback and a timeout on the main
 * looper. startTracking replaces the current request, acknowledging the old one, and reposts the
 * timeout. completeRequest and clearRequest route through finishRequest, which delivers one result
 * to the callback and resets the tracker to id -1. All state is guarded by a single static lock
 * shared by every instance.
 */
package app.cast.control;

import cache.handler.MainThreadHandler;

import app.callback.CallbackRunner;

import android.os.Looper;

import java.util.Locale;

public final class RequestTracker {
    public static final TaggedLogger logger = new TaggedLogger("RequestTracker");
    public static final Object lock = new Object();

    public final long timeoutMs;
    public final MainThreadHandler handler;
    /**
     * -1 means no request is in flight; isCurrentRequest and completeRequest treat it as matching
     * no id.
     */
    public long requestId;
    public SequencedCallback callback;
    public CallbackRunner timeoutTask;

    public RequestTracker(long timeoutMs) {
        this.timeoutMs = timeoutMs;
        requestId = -1L;
        handler = new MainThreadHandler(Looper.getMainLooper());
    }

    public final void startTracking(long requestId, SequencedCallback callback) {
        SequencedCallback prevCallback;
        long prevRequestId;
        synchronized(lock) {
            prevCallback = this.callback;
            prevRequestId = this.requestId;
            this.requestId = requestId;
            this.callback = callback;
        }
        // The previous callback is acknowledged outside the lock, so its onAck code does not run
        // while lock is held.
        if (prevCallback != null) {
            prevCallback.onAck(prevRequestId);
        }
        synchronized(lock) {
            if (this.timeoutTask != null) {
                this.handler.removeCallbacks(this.timeoutTask);
            }
            // The new runner fires timeoutMs after posting unless a later startTracking or
            // finishRequest removes it first; for example, with timeoutMs 10000 and no completion,
            // it runs ten seconds later.
            this.timeoutTask = new CallbackRunner(this, 14);
            this.handler.postDelayed(this.timeoutTask, this.timeoutMs);
        }
    }

    public final void completeRequest(long requestId, int statusCode, OperationInfo operationInfo) {
        synchronized(lock) {
            // Results for stale or unknown ids are dropped; for example, while tracking 7, a
            // result for 6 returns without calling the callback.
            if (this.requestId == -1 || this.requestId != requestId) {
                return;
            }
            Locale locale = Locale.ROOT;
            Object[] objArr = new Object[]{Long.valueOf(requestId)};
            finishRequest(statusCode, operationInfo, String.format(locale, "request %d completed", objArr));
        }
    }

    public final boolean isCurrentRequest(long requestId) {
        synchronized(lock) {
            return this.requestId != -1 && this.requestId == requestId;
        }
    }

    /**
     * onResult receives the tracked id before it is reset to -1; the nested synchronized on the
     * same lock is reentrant, so it does not block.
     */
    public final void finishRequest(int statusCode, OperationInfo operationInfo, String message) {
        logger.logDebug(message);
        synchronized(lock) {
            if (this.callback != null) {
                this.callback.onResult(this.requestId, statusCode, operationInfo);
            }
            this.requestId = -1L;
            this.callback = null;
            synchronized(lock) {
                if (this.timeoutTask != null) {
                    this.handler.removeCallbacks(this.timeoutTask);
                    this.timeoutTask = null;
                }
            }
        }
    }

    /**
     * Returns false when nothing is tracked; otherwise finishes the current request with the given
     * status and a null OperationInfo.
     */
    public final boolean clearRequest(int statusCode) {
        synchronized(lock) {
            if (this.requestId == -1L) {
                return false;
            }
            long requestId = this.requestId;
            Locale locale = Locale.ROOT;
            Object[] objArr = new Object[]{Long.valueOf(requestId)};
            finishRequest(statusCode, null, String.format(locale, "clearing request %d", objArr));
            return true;
        }
    }
}
