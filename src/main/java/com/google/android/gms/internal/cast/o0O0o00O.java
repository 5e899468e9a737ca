/*
 * Message-style class with two ints and two longs, named in o0O0o0's schema as o0O0o00O.class.
 */
package com.google.android.gms.internal.cast;

public final class o0O0o00O extends oO0OoOO0 {
    private static final o0O0o00O DEFAULT_INSTANCE;
    private int zzd;
    private long zzf;
    private long zzg;
    private int zze;

    static {
        o0O0o00O defaultInstance = new o0O0o00O();
        DEFAULT_INSTANCE = defaultInstance;
        oO0OoOO0.OooO0Oo(o0O0o00O.class, defaultInstance);
    }

    /**
     * Returns byte 1 for request 1, an oOo000Oo over DEFAULT_INSTANCE for 3, a new instance for 4,
     * an o0O00OOO wrapper for 5 and DEFAULT_INSTANCE for 6. Any other number returns null.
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
                return new o0O0o00O();
            }
            return new oOo000Oo(DEFAULT_INSTANCE, "", new Object[]{"", "", o00oOoo_2.OooOo0o, "", ""});
        }
        return (byte) 1;
    }
}
