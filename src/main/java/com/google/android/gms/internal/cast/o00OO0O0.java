/*
 * Message type with a string and a long field, each tracked by a presence bit in zzd. The static
 * setters write a field and raise its bit, and OooOO0o hands out a builder over the shared default
 * instance.
 */
package com.google.android.gms.internal.cast;

public final class o00OO0O0 extends oO0OoOO0 {
    private static final o00OO0O0 zzb;
    private int zzd;
    private long zzf;
    private String zze = "";

    static {
        o00OO0O0 msg = new o00OO0O0();
        zzb = msg;
        oO0OoOO0.OooO0Oo(o00OO0O0.class, msg);
    }

    public static o00OO00O_2 OooOO0o() {
        return (o00OO00O_2) zzb.OooOO0();
    }

    public static void OooOOO(o00OO0O0 message, long j) {
        // Bit 2 marks the long as set; bit 1 belongs to the string.
        message.zzd |= 2;
        message.zzf = j;
    }

    public static void OooOOO0(o00OO0O0 message, String str) {
        message.zzd |= 1;
        message.zze = str;
    }

    @Override
    public final Object OooO0oo(int i, oO0OoOO0 obj) {
        // Operation number 1 yields byte 1, 3 a oOo000Oo over the default and a field table, 4 a
        // new empty message, 5 a builder, and 6 the default; other numbers yield null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                o00OO0O0 defaultInstance = zzb;
                Object[] objArr = {"", "", ""};
                return new oOo000Oo(defaultInstance, "", objArr);
            case 3:
                return new o00OO0O0();
            case 4:
                return new o00OO00O_2(zzb);
            case 5:
                return zzb;
            default:
                return null;
        }
    }
}
