/*
 * Message-style class of two longs, two booleans and an int, with no nested types.
 */
package com.google.android.gms.internal.cast;

public final class o0O0OO0 extends oO0OoOO0 {
    private static final o0O0OO0 DEFAULT_INSTANCE;
    private int zzd;
    private long zze;
    private boolean zzf;
    private long zzg;
    private boolean zzh;

    static {
        o0O0OO0 defaultInstance = new o0O0OO0();
        DEFAULT_INSTANCE = defaultInstance;
        oO0OoOO0.OooO0Oo(o0O0OO0.class, defaultInstance);
    }

    /**
     * Nested ifs map request 1 to byte 1 and request 3 to a schema whose array has five entries.
     * Request 4 gets a new instance, 5 a wrapper over the default and 6 the default itself; every
     * other number gets null.
     */
    @Override
    public final Object OooO0oo(int i, oO0OoOO0 message) {
        if (i != 1) {
            if (i != 3) {
                if (i != 4) {
                    if (i != 5) {
                        if (i != 6) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new o0O00OOO(DEFAULT_INSTANCE);
                }
                return new o0O0OO0();
            }
            return new oOo000Oo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        }
        return (byte) 1;
    }
}
