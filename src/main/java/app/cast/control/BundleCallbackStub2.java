/*
 * Receives a Bundle from the Cast service over the IBundleCallback binder interface and completes
 * a pending ResultSource with it.
 */
package app.cast.control;

import android.os.Bundle;

import task.ResultSource;

public final class BundleCallbackStub2 extends BundleCallbackStub {
    public final int type;
    public final ResultSource callback;

    public BundleCallbackStub2( int type, ResultSource callback) {
        super("com.google.android.gms.cast.internal.IBundleCallback", 0);
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onBundleReceived( Bundle bundle) {
        // Every type value, including ones outside 0 and 1, passes the bundle unchanged to
        // callback.setResult; StringArrayInvoker creates these with type 1 or 2.
        switch (type) {
        case 1:
            callback.setResult(bundle);
            break;
        case 0:
            callback.setResult(bundle);
            break;
        default:
            callback.setResult(bundle);
            break;
        }
    }
}
