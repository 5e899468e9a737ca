/*
 * Reacts to remote media client events for an expanded controller activity. Next and previous
 * clicks call into the activity, loading replaces a text with the loading string, and status
 * updates either close the activity or refresh it. Stop and skip-interval events are ignored.
 */
package cast.widget;

import com.google.android.gms.cast.framework.R;
import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import app.cast.controls.MediaClientListener;
import app.cast.controls.RemoteMediaClient;

public final class ExpandedControllerListener implements MediaClientListener {
    public final ExpandedControllerActivity activity;

    public ExpandedControllerListener(ExpandedControllerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStopped() {
    }

    @Override
    public final void onNextClicked() {
        int i = ExpandedControllerActivity.OoooO00;
        this.activity.OooOO0o();
    }

    @Override
    public final void onPreviousClicked() {
        int i = ExpandedControllerActivity.OoooO00;
        this.activity.OooOOO0();
    }

    @Override
    public final void onSkipIntervalDone() {
    }

    @Override
    public final void onLoadingStarted() {
        ExpandedControllerActivity activity = this.activity;
        // The text comes from the cast framework's string resources, so it follows the device
        // locale.
        activity.OooOo0O.setText(activity.getResources().getString(R.string.cast_expanded_controller_loading));
    }

    // Closes the activity once no media is active anymore.
    @Override
    public final void onMediaStatusUpdated() {
        int i = ExpandedControllerActivity.OoooO00;
        ExpandedControllerActivity activity = this.activity;
        RemoteMediaClient remoteMediaClient = activity.OooO0oo();
        // A missing client counts the same as a client with no active media.
        if (remoteMediaClient == null || !remoteMediaClient.isMediaActive()) {
            // While `Oooo0o` is true the activity stays open even without media. The flag is
            // cleared only when active media is seen below.
            if (!activity.Oooo0o) {
                activity.finish();
                return;
            }
            return;
        }
        // The flag is cleared before `OooOO0O` and `OooOOO0` run, so a later update without media
        // closes the activity.
        activity.Oooo0o = false;
        activity.OooOO0O();
        activity.OooOOO0();
    }
}
