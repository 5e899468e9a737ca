/*
 * Message-style class with a string, a flag, an int and two list fields. Its dispatcher method
 * serves the oO0OoOO0 base class with the same numbered requests as its siblings.
 */
package com.google.android.gms.internal.cast;

public final class o0O0O0Oo extends oO0OoOO0 {
    private static final o0O0O0Oo DEFAULT_INSTANCE;
    private oO000Oo0 zzf = oO0OO00o.OooO0o0;
    private boolean zzh;
    private oO000Oo0 zzg;
    private int zzd;
    private String zze = "";

    static {
        o0O0O0Oo defaultInstance = new o0O0O0Oo();
        DEFAULT_INSTANCE = defaultInstance;
        oO0OoOO0.OooO0Oo(o0O0O0Oo.class, defaultInstance);
    }

    {
        oO000Oo0 emptyList = oO0OO00o.OooO0o0;
        zzg = emptyList;
    }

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
                return new o0O0O0Oo();
            }
            return new oOo000Oo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", o0O0o.class, "", o00OOOO0_2.class, ""});
        }
        return (byte) 1;
    }
}
