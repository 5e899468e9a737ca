/*
 * Message with four int fields, all zero in a new instance. Operation 6 returns the one shared
 * default built in the static block, while operation 4 returns a fresh object each time.
 */
package com.google.android.gms.internal.cast;

public final class o0O00O0o extends oO0OoOO0 {
    private static final o0O00O0o zzb;
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;

    static {
        o0O00O0o msg = new o0O00O0o();
        zzb = msg;
        oO0OoOO0.OooO0Oo(o0O00O0o.class, msg);
    }

    @Override
    public final Object OooO0oo(int i, oO0OoOO0 obj) {
        switch (i - 1) {
            case 0:
                // This is always 1 here, unlike o0O000, which returns a cached byte.
                return (byte) 1;
            case 2:
                o0O00O0o defaultInstance = zzb;
                Object[] objArr = {"", "", "", ""};
                return new oOo000Oo(defaultInstance, "", objArr);
            case 3:
                return new o0O00O0o();
            case 4:
                return new o00_2(zzb);
            case 5:
                return zzb;
            default:
                return null;
        }
    }
}
