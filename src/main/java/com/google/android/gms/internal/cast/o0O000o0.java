/*
 * Message with four ints and two booleans, registered and dispatched like its siblings. Operation
 * 3 pairs the default instance with a nine-entry field table, and operation 5 builds an o00_2 over
 * that default.
 */
package com.google.android.gms.internal.cast;

public final class o0O000o0 extends oO0OoOO0 {
    private static final o0O000o0 zzb;
    private int zzd;
    private int zze;
    private int zzf;
    private boolean zzg;
    private boolean zzh;
    private int zzi;
    private int zzj;

    static {
        o0O000o0 msg = new o0O000o0();
        zzb = msg;
        oO0OoOO0.OooO0Oo(o0O000o0.class, msg);
    }

    @Override
    public final Object OooO0oo(int i, oO0OoOO0 obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                o0O000o0 defaultInstance = zzb;
                // The two non-string entries are o00oOoo_2.OooO0o0 and OooO0O0_2.OooOo0o, placed
                // fourth and eighth.
                Object[] objArr = {"", "", "", o00oOoo_2.OooO0o0, "", "", "", OooO0O0_2.OooOo0o, ""};
                return new oOo000Oo(defaultInstance, "", objArr);
            case 3:
                return new o0O000o0();
            case 4:
                return new o00_2(zzb);
            case 5:
                return zzb;
            default:
                return null;
        }
    }
}
