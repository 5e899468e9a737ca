/*
 * Immutable pair of a string and a long, both fixed by the constructor.
 */
package com.google.android.gms.internal.cast;

public final class o0O000O {

    public final long OooO0O0;
    public final String OooO00o;

    public o0O000O(String str, long j) {
        OooO00o = str;
        OooO0O0 = j;
    }
}
