/*
 * Abstract Binder base for a local open-ID implementation; its transactionCode is fixed at 0 when
 * the class loads.
 */
package openid;

import android.os.Binder;

public abstract class OpenIdStub extends Binder implements OpenIdInterface {
    public static final int transactionCode;

    static {
        transactionCode = 0;
    }
}
