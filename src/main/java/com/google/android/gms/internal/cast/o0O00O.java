/*
 * Message with two ints and a string that starts as an empty string, so a fresh instance never
 * holds null there. Other operations follow the sibling messages.
 */
package com.google.android.gms.internal.cast;

public final class o0O00O extends oO0OoOO0 {
    private static final o0O00O zzb;

    static {
        o0O00O msg = new o0O00O();
        zzb = msg;
        oO0OoOO0.OooO0Oo(o0O00O.class, msg);
    }

    private int zzd;
    private int zze;
    private String zzf = "";

    @Override
    public final Object OooO0oo(int i, oO0OoOO0 obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                o0O00O defaultInstance = zzb;
                Object[] objArr = {"", "", ""};
                return new oOo000Oo(defaultInstance, "", objArr);
            case 3:
                return new o0O00O();
            case 4:
                return new o00_2(zzb);
            case 5:
                return zzb;
            default:
                return null;
        }
    }
}
