/*
 * Message with three int fields. Its field table for operation 3 also carries OooO0O0_2.OooOoO0 as
 * its one non-string entry.
 */
package com.google.android.gms.internal.cast;

public final class o0O0000O extends oO0OoOO0 {
    private static final o0O0000O zzb;
    private int zzd;
    private int zze;
    private int zzf;

    static {
        o0O0000O msg = new o0O0000O();
        zzb = msg;
        oO0OoOO0.OooO0Oo(o0O0000O.class, msg);
    }

    @Override
    public final Object OooO0oo(int i, oO0OoOO0 obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                o0O0000O defaultInstance = zzb;
                Object[] objArr = {"", "", OooO0O0_2.OooOoO0, ""};
                return new oOo000Oo(defaultInstance, "", objArr);
            case 3:
                // Each operation 4 call returns a new instance, not the shared default.
                return new o0O0000O();
            case 4:
                return new o00_2(zzb);
            case 5:
                return zzb;
            default:
                return null;
        }
    }
}
