package sdk.callback;

/**
 * Adapter that adds empty {@link #onStart()} and {@link #onFinish()}
 * hooks to {@link LoginCallback}. Subclasses override only the methods
 * they need.
 */
public abstract class LoginCallbackAdapter implements LoginCallback {

    /**
     * Empty defaults mean subclasses only have to implement onSuccess and onFailure.
     */
    public void onStart() {
        // No-op by default.
    }

    public void onFinish() {
        // No-op by default.
    }
}
