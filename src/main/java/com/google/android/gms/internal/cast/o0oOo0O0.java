/*
 * Holds a string, two longs, an int and an o0O0oo00 reference, and the static block registers the
 * shared zzb instance with oO0OoOO0 as soon as the class loads.
 */
package com.google.android.gms.internal.cast;

public final class o0oOo0O0 extends oO0OoOO0 {

    private static final o0oOo0O0 zzb = new o0oOo0O0();

    private String zze = "";

    private long zzf;

    private long zzg;

    private int zzd;

    private o0O0oo00 zzh;

    static {
        oO0OoOO0.OooO0Oo(o0oOo0O0.class, zzb);
    }

    // Selects what to return by the requested operation code; unknown codes yield null.
    @Override
    public final Object OooO0oo(int methodToInvoke, oO0OoOO0 arg1) {
        // Codes are one-based: code 1 yields the byte 1, code 4 a fresh instance, code 6 the
        // shared zzb, and code 2 falls through to null.
        switch (methodToInvoke - 1) {
            case 0: return (byte) 1;
            case 2: return new oOo000Oo(zzb, "", new Object[]{"", "", "", "", ""});
            case 3: return new o0oOo0O0();
            case 4: return new o0O00OOO(zzb);
            case 5: return zzb;
            default: return null;
        }
    }
}
