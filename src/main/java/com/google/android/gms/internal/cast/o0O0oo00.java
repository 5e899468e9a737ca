/*
 * Message-style class of one long and three ints, with no nested or list fields.
 */
package com.google.android.gms.internal.cast;

public final class o0O0oo00 extends oO0OoOO0 {
    private static final o0O0oo00 DEFAULT_INSTANCE;
    private long zzg;
    private int zzd;
    private int zze;
    private int zzf;

    static {
        o0O0oo00 defaultInstance = new o0O0oo00();
        DEFAULT_INSTANCE = defaultInstance;
        oO0OoOO0.OooO0Oo(o0O0oo00.class, defaultInstance);
    }

    /**
     * Built like its siblings: request 3's oOo000Oo gets o00oOoo_2.OooOoO0 as its one non-string
     * entry. Request 6 returns the default that the static block registered at class load.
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
                return new o0O0oo00();
            }
            return new oOo000Oo(DEFAULT_INSTANCE, "", new Object[]{"", "", o00oOoo_2.OooOoO0, "", ""});
        }
        return (byte) 1;
    }
}
