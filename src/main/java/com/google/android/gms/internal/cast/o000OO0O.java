/*
 * Exposes every second slot of a shared array, counted from a start offset, as a read-only indexed
 * list whose length is fixed by the constructor.
 */
package com.google.android.gms.internal.cast;

public final class o000OO0O extends o000 {
    public final transient Object[] OooO0Oo;
    public final transient int OooO0o;
    public final transient int OooO0o0;

    public o000OO0O(Object[] objArr, int offset, int length) {
        this.OooO0Oo = objArr;
        this.OooO0o0 = offset;
        this.OooO0o = length;
    }

    @Override
    public final Object get(int i) {
        Oooo0oO.o0OOO0o_2.OooOOO(i, OooO0o);
        // Slots are two apart: with start 1, index 2 reads slot 2+2+1 = 5.
        Object obj = OooO0Oo[i + i + OooO0o0];
        // A null slot throws NullPointerException here, so get never returns null.
        obj.getClass();
        return obj;
    }

    @Override
    public final int size() {
        return OooO0o;
    }
}
