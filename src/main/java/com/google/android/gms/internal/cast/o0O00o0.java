/*
 * Message with a string, three booleans, a nested o0O0o0, a list-like zzk and two longs. Its
 * static block first creates the o00oOoo_2 held in zzb, then builds and registers the default
 * instance in zzd, which every dispatch answer uses.
 */
package com.google.android.gms.internal.cast;

public final class o0O00o0 extends oO0OoOO0 {
    private static final ooOOOOoo zzb;
    private static final o0O00o0 zzd;

    static {
        ooOOOOoo rawMsg = new o00oOoo_2();
        zzb = rawMsg;
        o0O00o0 msg = new o0O00o0();
        zzd = msg;
        oO0OoOO0.OooO0Oo(o0O00o0.class, msg);
    }
    private int zze;
    private boolean zzg;
    private boolean zzh;
    private o0O0o0 zzi;
    private boolean zzj;
    private long zzl;
    private long zzm;
    private String zzf = "";
    /**
     * Starts as the shared oO0Oo0oo.OooO0o0 instance in every new message.
     */
    private oO000OOo zzk = oO0Oo0oo.OooO0o0;

    @Override
    public final Object OooO0oo(int i, oO0OoOO0 obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                o0O00o0 defaultInstance = zzd;
                Object[] objArr = {"", "", "", "", "", "", o00oOoo_2.OooOo0O, "", "", ""};
                return new oOo000Oo(defaultInstance, "", objArr);
            case 3:
                return new o0O00o0();
            case 4:
                return new o00_2(zzd);
            case 5:
                return zzd;
            default:
                return null;
        }
    }
}
