/*
 * Shares two preset instances, one flagged false and one true, both without a cause. When
 * o0OOooO0.OooOO0O is set at class load, both stay null instead.
 */
package com.google.android.gms.internal.cast;

public final class o0O {
    public static o0O OooO0Oo;
    public static o0O OooO0OO;

    public final boolean OooO00o;
    public final Throwable OooO0O0;

    public o0O(boolean bool, RuntimeException runtimeException) {
        OooO00o = bool;
        OooO0O0 = runtimeException;
    }

    static {
        if (o0OOooO0.OooOO0O) {
            OooO0Oo = null;
            OooO0OO = null;
        } else {
            OooO0Oo = new o0O(false, null);
            OooO0OO = new o0O(true, null);
        }
    }
}
