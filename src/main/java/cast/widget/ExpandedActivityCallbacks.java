/*
 * Connects a cast session and image loading to an expanded controller activity. Every session
 * callback is empty except the one for session end, which closes the activity. A loaded bitmap
 * hides the view in `activity.OooOooo` and shows itself in the image view `activity.OooOooO`.
 */
package cast.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

import cast.framework.ipc.CastSession;
import cast.framework.ipc.SessionCallbacks;

import app.cast.media.BitmapCallback;

public final class ExpandedActivityCallbacks implements BitmapCallback, SessionCallbacks<CastSession> {
    public final ExpandedControllerActivity activity;

    public ExpandedActivityCallbacks(ExpandedControllerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSessionStarting(CastSession session) {
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
    }

    @Override
    public void onSessionStartFailed(CastSession session, int code) {
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int code) {
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
    }

    @Override
    public void onSessionEnding(CastSession session) {
    }

    /**
     * The activity is finished for every ending, whatever the error code, so a clean end and a
     * failed end are handled the same way.
     */
    @Override
    public void onSessionEnded(CastSession session, int error) {
        this.activity.finish();
    }

    @Override
    public void onBitmapLoaded(Bitmap bmp) {
        // A null bitmap changes nothing, so both views keep whatever visibility they already had.
        if (bmp != null) {
            View titleBar = activity.OooOooo;
            if (titleBar != null) {
                titleBar.setVisibility(View.GONE);
            }

            // Each view is null-checked on its own, so the bitmap is still shown when the other
            // view is absent.
            ImageView imageView = activity.OooOooO;
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
                activity.OooOooO.setImageBitmap(bmp);
            }
        }
    }
}
