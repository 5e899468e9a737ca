/*
 * Message with three ints and a long. The static block sits above the instance fields, but Java
 * initializes instance fields per object, so the default instance still gets them.
 */
package com.google.android.gms.internal.cast;

public final class o0O000Oo extends oO0OoOO0 {
    private static final o0O000Oo zzb;

    static {
        o0O000Oo msg = new o0O000Oo();
        zzb = msg;
        oO0OoOO0.OooO0Oo(o0O000Oo.class, msg);
    }

    private int zzd;
    private int zze;
    private long zzf;
    private int zzg;

    @Override
    public final Object OooO0oo(int i, oO0OoOO0 obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                o0O000Oo defaultInstance = zzb;
                // Besides strings, the table carries o00oOoo_2.OooO0Oo and OooO0O0_2.OooOOOo.
                Object[] objArr = {"", "", o00oOoo_2.OooO0Oo, "", "", OooO0O0_2.OooOOOo};
                return new oOo000Oo(defaultInstance, "", objArr);
            case 3:
                return new o0O000Oo();
            case 4:
                return new o00_2(zzb);
            case 5:
                return zzb;
            default:
                return null;
        }
    }
}
