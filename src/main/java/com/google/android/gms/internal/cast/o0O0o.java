/*
 * Message-style class holding four ints. It registers its default instance with oO0OoOO0 at class
 * load, and its dispatcher differs from the other classes here in one place.
 */
package com.google.android.gms.internal.cast;

public final class o0O0o extends oO0OoOO0 {
    private static final o0O0o DEFAULT_INSTANCE;
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;

    static {
        o0O0o defaultInstance = new o0O0o();
        DEFAULT_INSTANCE = defaultInstance;
        oO0OoOO0.OooO0Oo(o0O0o.class, defaultInstance);
    }

    /**
     * Unlike the sibling classes, request 5 wraps DEFAULT_INSTANCE in an o00_2 rather than an
     * o0O00OOO. Request 3's schema lists OooO0O0_2.OooOooO.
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
                    return new o00_2(DEFAULT_INSTANCE);
                }
                return new o0O0o();
            }
            return new oOo000Oo(DEFAULT_INSTANCE, "", new Object[]{"", "", OooO0O0_2.OooOooO, "", ""});
        }
        return (byte) 1;
    }
}
