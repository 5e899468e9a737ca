/*
 * Message-style class with an o00O0_2 value and two ints; o0O00o00 names it in its own schema.
 */
package com.google.android.gms.internal.cast;

public final class o0O0OOOo extends oO0OoOO0 {
    private static final o0O0OOOo DEFAULT_INSTANCE;
    private int zzd;
    private o00O0_2 zzg;
    private int zze;
    private int zzf;

    static {
        o0O0OOOo defaultInstance = new o0O0OOOo();
        DEFAULT_INSTANCE = defaultInstance;
        oO0OoOO0.OooO0Oo(o0O0OOOo.class, defaultInstance);
    }

    /**
     * Request 3 returns an oOo000Oo built over the default instance, with o00oOoo_2.OooOOo0 as its
     * only non-string entry. Request 4 returns a new, separate object on each call.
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
                return new o0O0OOOo();
            }
            return new oOo000Oo(DEFAULT_INSTANCE, "", new Object[]{"", "", o00oOoo_2.OooOOo0, "", ""});
        }
        return (byte) 1;
    }
}
