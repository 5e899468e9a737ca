/*
 * Yields one stored object: the first next returns it and sets the done flag, after which hasNext
 * is false and next throws NoSuchElementException.
 */
package com.google.android.gms.internal.cast;

import java.util.NoSuchElementException;

public final class o000Oo0 extends o000OOo0 {
    public final Object OooO0OO;
    public boolean OooO0O0;

    @Override
    public final boolean hasNext() {
        return !OooO0O0;
    }

    @Override
    public final Object next() {
        if (OooO0O0) {
            throw new NoSuchElementException();
        }
        OooO0O0 = true;
        return OooO0OO;
    }
    public o000Oo0(Object obj) {
        OooO0OO = obj;
    }
}
