package sdk.callback;

import auth.AuthResult;

/**
 * Callback for quick-login results.
 */
public interface LoginCallback {

    /**
     * Called when the login succeeds.
     *
     * @param result the successful authentication result
     */
    void onSuccess(AuthResult result);

    /**
     * Called when the login fails.
     *
     * @param result the failure result
     */
    void onFailure(AuthResult result);
}
