/*
 * A Runnable with two paths. For kind 0 it passes a listener, a media period id and load data to a
 * static EventDispatcher helper. For any other kind it looks up a backend on a runtime object
 * using a key from the context, then converts the event and hands a new task to the runtime's
 * OooO0o0 field. A missing backend or any thrown exception ends in a logged warning instead.
 */
package androidx.media3.exoplayer.source;

import androidx.constraintlayout.core.state.OooO0o_2;
import androidx.media3.exoplayer.analytics.oo000o_2;

import java.util.logging.Logger;

import o000OOoO.OooOOO0_2;
import o000OOoO.Oooo0_2;
import o000OOoO.o00Ooo_2;

import o000OoOO.o0OO00O_2;

/** Deferred task whose work is chosen by {@code OooO0O0}. */
public final class Oooo000_2 implements Runnable {
    public final int OooO0O0;
    public final Object OooO0OO;
    public final Object OooO0Oo;
    public final Object OooO0o;
    public final Object OooO0o0;

    public Oooo000_2(int kind, Object first, Object second, Object third, Object fourth) {
        this.OooO0O0 = kind;
        this.OooO0OO = first;
        this.OooO0Oo = second;
        this.OooO0o0 = third;
        this.OooO0o = fourth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.OooO0O0;
        Object fourth = this.OooO0o;
        Object third = this.OooO0o0;
        Object second = this.OooO0Oo;
        Object first = this.OooO0OO;
        switch (kind) {
            case 0:
                MediaSourceEventListener.EventDispatcher.OooO0O0((MediaSourceEventListener.EventDispatcher) first, (MediaSourceEventListener) second, (MediaSource.MediaPeriodId) third, (MediaLoadData) fourth);
                break;
            default:
                o0OO00O_2 runtime = (o0OO00O_2) first;
                o00Ooo_2 context = (o00Ooo_2) second;
                OooO0o_2 callback = (OooO0o_2) third;
                Oooo0_2 event = (Oooo0_2) fourth;
                Logger logger = o0OO00O_2.OooO0o;
                // This getClass() call throws NullPointerException when runtime is null, and it
                // sits before the try, so that failure escapes run() instead of being logged.
                runtime.getClass();
                try {
                    // The context's OooO0O0() value is the lookup key, and it is read again for
                    // the warning text when get returns null.
                    o000Oo00.Oooo0_2 backend = runtime.OooO0OO.get(context.OooO0O0());
                    if (backend == null) {
                        String message = String.format("Transport backend '%s' is not registered", context.OooO0O0());
                        logger.warning(message);
                        new IllegalArgumentException(message);
                        // callback.getClass() is reached on every branch of this path, including
                        // the catch, and throws NullPointerException if callback is null.
                        callback.getClass();
                    } else {
                        OooOOO0_2 backendEvent = backend.OooO00o(event);
                        // The new task captures the runtime, the context and the converted event.
                        // Only the converted event reaches it, not the original one.
                        runtime.OooO0o0.OooO0o0(new oo000o_2(runtime, context, backendEvent));
                        callback.getClass();
                    }
                } catch (Exception e) {
                    // Exceptions from lookup, conversion or handing off the task are logged with
                    // their message and not rethrown, so run() returns normally unless callback is
                    // null.
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.getClass();
                }
                break;
        }
    }
}
