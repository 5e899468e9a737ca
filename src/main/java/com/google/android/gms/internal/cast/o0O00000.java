/*
 * Message with three int fields and one nested o0O0o message, each starting at Java defaults in a
 * new instance. Its dispatch answers operations 1 and 3 to 6 like the sibling messages and returns
 * null for the rest.
 */
package com.google.android.gms.internal.cast;

public final class o0O00000 extends oO0OoOO0 {
    private static final o0O00000 zzb;
    private int zzd;
    private int zze;
    private int zzf;
    private o0O0o zzg;

    static {
        o0O00000 msg = new o0O00000();
        zzb = msg;
        oO0OoOO0.OooO0Oo(o0O00000.class, msg);
    }

    @Override
    public final Object OooO0oo(int i, oO0OoOO0 obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                o0O00000 defaultInstance = zzb;
                Object[] objArr = {"", "", "", ""};
                return new oOo000Oo(defaultInstance, "", objArr);
            case 3:
                return new o0O00000();
            case 4:
                return new o00_2(zzb);
            case 5:
                return zzb;
            default:
                return null;
        }
    }
}
