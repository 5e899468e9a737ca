/*
 * Links sign-in client connection events to a sign-in flow. On connect it asks the
 * SignInClientImpl to sign in with this object as callbacks. A suspension disconnects that client,
 * and connection failures go to resultCallback. Neither resultCallback nor signInCallbacks is set
 * by the constructor, so both must be assigned before these events arrive, or the calls hit null.
 */
package api.client;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;

import api.common.ConnectionCallbacks;
import api.common.ConnectionFailedListener;
import app.cast.internal.ApiIdentity;
import app.signin.SignInDefaults;
import app.signin.service.SignInCallbacksStub;
import app.signin.service.SignInClientImpl;
import app.util.ClientSettings;

import java.util.Set;

public final class SignInCallbacks
        extends SignInCallbacksStub
        implements ConnectionCallbacks,
        ConnectionFailedListener {
    public static final ApiIdentity DEFAULT_CLIENT = SignInDefaults.api;
    public final Context context;
    public final Handler handler;
    public final ApiIdentity clientBuilder;
    public final ClientSettings clientSettings;
    public final Set scopes;
    public ConnectionFailureHandler resultCallback;
    public SignInClientImpl signInCallbacks;

    public SignInCallbacks(Context context, Handler handler, ClientSettings clientSettings) {
        // Registers this object as the local implementation of the named binder interface, so an
        // in-process queryLocalInterface for that descriptor returns it directly.
        this.attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
        this.context = context;
        this.handler = handler;
        this.clientSettings = clientSettings;
        // The scopes come straight from the client settings as a raw Set.
        this.scopes = (Set) clientSettings.scopes;
        // Every instance uses the shared default sign-in ApiIdentity. The constructor does not
        // choose it.
        this.clientBuilder = DEFAULT_CLIENT;
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        this.signInCallbacks.disconnect();
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        this.resultCallback.onSignInFailed(connectionResult);
    }

    @Override
    public final void onConnected() {
        this.signInCallbacks.signIn(this);
    }
}
