/*
 * A timer task that holds an expanded controller activity and its remote media client. Each tick
 * moves the work from the timer's background thread onto the main looper.
 */
package cast.widget;

import app.callback.CallbackRunner;

import cache.handler.MainThreadHandler;

import android.os.Looper;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import java.util.TimerTask;

import app.cast.controls.RemoteMediaClient;

public final class ExpandedControllerHolder extends TimerTask {
    public final ExpandedControllerActivity activity;
    public final RemoteMediaClient controller;

    public ExpandedControllerHolder(ExpandedControllerActivity activity, RemoteMediaClient controller) {
        this.activity = activity;
        this.controller = controller;
    }

    // Hands the timer tick over to the main thread.
    @Override
    public final void run() {
        // A new handler is built on every tick, and the posted runner receives this holder
        // together with the code 26.
        new MainThreadHandler(Looper.getMainLooper()).post(new CallbackRunner(this, 26));
    }
}
