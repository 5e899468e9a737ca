/*
 * Runnable that dispatches on kind. Kind 1 reports a sign-in failure, and kind 0 disconnects a
 * client that was signed out.
 */
package api.client;

import com.google.android.gms.common.ConnectionResult;

import ad.bridge.AdEventListener;
import app.feed.Holder;

public final class CallbackRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public CallbackRunnable(final Object o, final int kind) {
        this.kind = kind;
        this.target = o;
    }

    /**
     * The holder is kept as target with kind 2, and the feedBidHolder argument is not stored.
     */
    public CallbackRunnable(final FeedBidHolder feedBidHolder, final Holder holder) {
        this.kind = 2;
        this.target = holder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                ((SignInCallbacks) this.target).resultCallback.onSignInFailed(new ConnectionResult(4));
                return;
            }

            case 0: {
                (((ApiClientInfo) ((AdEventListener) this.target).target).client).disconnect(
                        ((ApiClientInfo) ((AdEventListener) this.target).target).client.getClass().getName().concat(" disconnecting because it was signed out.")
                );
                return;
            }

            default:
                // Any other kind, 2 included, raises a NullPointerException through throw null.
                throw null;
        }
    }
}
