/*
 * Thin proxy for a remote sign-in binder; it passes the binder, descriptor and kind unchanged to
 * its superclass.
 */
package app.signin.service;

import android.os.IBinder;

import com.google.android.gms.internal.cast.OooO00o_2;

public final class SignInServiceProxy extends OooO00o_2 {

    public SignInServiceProxy(IBinder binder, String descriptor, int kind) {
        super(binder, descriptor, kind);
    }
}
