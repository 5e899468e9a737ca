/*
 * Message-style class with four ints, a long and two list fields of different types. One list
 * starts at oO0Oo0oo.OooO0o0 and the other at oO0OO00o.OooO0o0, and its schema refers to
 * o0O0o00O.class.
 */
package com.google.android.gms.internal.cast;

public final class o0O0o0 extends oO0OoOO0 {
    private static final ooOOOOoo LIST_CONVERTER;
    private static final o0O0o0 DEFAULT_INSTANCE;
    private oO000OOo zzh = oO0Oo0oo.OooO0o0;
    private oO000Oo0 zzj = oO0OO00o.OooO0o0;
    private int zze;
    private int zzf;
    private int zzg;
    private int zzi;
    private long zzk;

    static {
        ooOOOOoo converter = new o00oOoo_2();
        LIST_CONVERTER = converter;
        o0O0o0 defaultInstance = new o0O0o0();
        DEFAULT_INSTANCE = defaultInstance;
        oO0OoOO0.OooO0Oo(o0O0o0.class, defaultInstance);
    }

    /**
     * Request numbers other than 1, 3, 4, 5 and 6, including 0 and 2, return null.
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
                return new o0O0o0();
            }
            return new oOo000Oo(DEFAULT_INSTANCE, "", new Object[]{"", "", o00oOoo_2.OooOo0o, "", OooO0O0_2.OooOoO, "", o00oOoo_2.OooOo0O, "", OooO0O0_2.OooOo00, "", o0O0o00O.class, ""});
        }
        return (byte) 1;
    }
}
