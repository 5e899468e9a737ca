/*
 * Message-style class with an int, a nested o0O0O0o0 value and two list fields. Its one method
 * answers numbered requests from the oO0OoOO0 base class with a flag, a schema, a fresh instance,
 * a wrapper or the shared default.
 */
package com.google.android.gms.internal.cast;

public final class o0O00o00 extends oO0OoOO0 {
    private static final o0O00o00 DEFAULT_INSTANCE;
    private int zzd;
    private o0O0O0o0 zzg;
    /**
     * Both list fields start out pointing at the same shared oO0OO00o.OooO0o0 object.
     */
    private oO000Oo0 zze = oO0OO00o.OooO0o0;
    private oO000Oo0 zzf = oO0OO00o.OooO0o0;

    static {
        o0O00o00 defaultInstance = new o0O00o00();
        DEFAULT_INSTANCE = defaultInstance;
        oO0OoOO0.OooO0Oo(o0O00o00.class, defaultInstance);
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
                return new o0O00o00();
            }
            return new oOo000Oo(DEFAULT_INSTANCE, "", new Object[]{"", "", o0O0OOOo.class, "", o00OOO0O_2.class, ""});
        }
        return (byte) 1;
    }
}
