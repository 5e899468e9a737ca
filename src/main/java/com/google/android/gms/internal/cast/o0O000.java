/*
 * Message with four int fields. Its dispatch answers operation 1 from a cached byte in zzh instead
 * of always returning 1.
 */
package com.google.android.gms.internal.cast;

public final class o0O000 extends oO0OoOO0 {
    private static final o0O000 zzb;
    /**
     * Starts at 2, a value that no later assignment in this class produces.
     */
    private byte zzh = 2;
    private int zzd;
    private int zze;
    private int zzf;
    private int zzg;

    static {
        o0O000 msg = new o0O000();
        zzb = msg;
        oO0OoOO0.OooO0Oo(o0O000.class, msg);
    }

    @Override
    public final Object OooO0oo(int i, oO0OoOO0 obj) {
        switch (i - 1) {
            case 0:
                return zzh;
            case 2:
                o0O000 defaultInstance = zzb;
                Object[] objArr = {"", "", o00oOoo_2.OooO0OO, "", "", o00oOoo_2.OooOoO};
                return new oOo000Oo(defaultInstance, "", objArr);
            case 3:
                return new o0O000();
            case 4:
                return new o00_2(zzb);
            case 5:
                return zzb;
            default:
                // Reached for operation 2 and unknown numbers: a null obj stores 0 and anything
                // else stores 1, and operation 1 then returns that value instead of 2.
                zzh = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
