/*
 * Message-style class with four ints and two list fields. Its request-3 schema names
 * o00OOOO0_2.class twice, along with static values from o00oOoo_2 and OooO0O0_2.
 */
package com.google.android.gms.internal.cast;

public final class o0O0o000 extends oO0OoOO0 {
    private static final o0O0o000 DEFAULT_INSTANCE;
    private oO000Oo0 zzg = oO0OO00o.OooO0o0;
    private oO000Oo0 zzh;
    private int zzd;
    private int zze;
    private int zzf;
    private int zzi;

    static {
        o0O0o000 defaultInstance = new o0O0o000();
        DEFAULT_INSTANCE = defaultInstance;
        oO0OoOO0.OooO0Oo(o0O0o000.class, defaultInstance);
    }

    {
        oO000Oo0 emptyList = oO0OO00o.OooO0o0;
        zzh = emptyList;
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
                return new o0O0o000();
            }
            return new oOo000Oo(DEFAULT_INSTANCE, "", new Object[]{"", "", o00oOoo_2.OooOo00, "", o00oOoo_2.OooOo0, "", o00OOOO0_2.class, "", o00OOOO0_2.class, "", OooO0O0_2.OooOoO});
        }
        return (byte) 1;
    }
}
