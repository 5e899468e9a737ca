/*
 * Wraps a remote binder; asBinder returns whatever binder was assigned and null before assignment.
 */
package openid;

import android.os.IBinder;

public final class RemoteOpenIdProxy implements OpenIdInterface {
    public IBinder binder;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
