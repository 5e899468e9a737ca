/*
 * Holds exactly one element and answers collection queries from it: the size is fixed at one,
 * membership and hash come from the element's equals and hashCode, and iteration uses a one-shot
 * o000Oo0.
 */
package com.google.android.gms.internal.cast;

import java.util.Iterator;

public final class o000OO00 extends o000O0o {
    public final transient Object OooO0o0;

    @Override
    public final boolean contains(Object object) {
        return OooO0o0.equals(object);
    }

    @Override
    public final String toString() {
        return OooO0O0.OooO00o_2.OooOOO0("[", OooO0o0.toString(), "]");
    }

    @Override
    public final Iterator iterator() {
        return new o000Oo0(OooO0o0);
    }

    @Override
    public final int size() {
        return 1;
    }
    @Override
    public final int OooO0o0(Object[] objArr) {
        // Writes into slot zero whatever the array length beyond that, and returns one as the
        // count of elements copied.
        objArr[0] = OooO0o0;
        return 1;
    }

    public o000OO00(Object obj) {
        OooO0o0 = obj;
    }

    @Override
    public final int hashCode() {
        return OooO0o0.hashCode();
    }
}
