/*
 * Message-style class carrying a nested o00OOOO0_2, four ints, a long and a list. The static block
 * creates and registers the single default instance when the class loads.
 */
package com.google.android.gms.internal.cast;

public final class o0O0O0O extends oO0OoOO0 {
    private static final o0O0O0O DEFAULT_INSTANCE;
    private int zzd;
    private o00OOOO0_2 zze;
    private int zzf;
    private int zzg;
    private int zzh;
    private int zzi;
    private long zzj;
    private oO000Oo0 zzk = oO0OO00o.OooO0o0;

    static {
        o0O0O0O defaultInstance = new o0O0O0O();
        DEFAULT_INSTANCE = defaultInstance;
        oO0OoOO0.OooO0Oo(o0O0O0O.class, defaultInstance);
    }

    /**
     * Request 4 makes a new empty object on every call, while request 6 always hands back the same
     * DEFAULT_INSTANCE. Anything reached through request 6 is therefore shared by every caller.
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
                return new o0O0O0O();
            }
            return new oOo000Oo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", o00oOoo_2.OooOOO0, "", o00oOoo_2.OooOO0o, "", OooO0O0_2.OooOoO, "", OooO0O0_2.OooOOOo, "", "", o00OOOO0_2.class});
        }
        return (byte) 1;
    }

}
