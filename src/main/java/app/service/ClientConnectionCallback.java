/*
 * Forwards connection results to the client it was built with. Success reports
 * ConnectionResult.OooO0o through that client's OooOO0O field and returns true. Failure reports
 * the given result the same way, then passes it to the client's OooOo00.
 */
package app.service;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.OooO00o_2;

public final class ClientConnectionCallback extends app.service.BaseConnectionCallback {
    public final com.google.android.gms.common.internal.OooO00o_2 baseCallback;

    public ClientConnectionCallback(OooO00o_2 baseClient_, int i) {
        super(baseClient_, i, null);
        baseCallback = baseClient_;
    }

    @Override
    public final boolean reportSuccess() {
        baseCallback.OooOO0O.OooO00o(ConnectionResult.OooO0o);
        return true;
    }

    @Override
    public final void reportFailure(ConnectionResult result) {
        baseCallback.OooOO0O.OooO00o(result);
        baseCallback.OooOo00(result);
    }

}
