/*
 * Read-only iterator that walks indices from zero up to a count taken at construction, fetching
 * each element from the oO0000O collection by its index.
 */
package com.google.android.gms.internal.cast;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class oO00000 implements Iterator {

    public final oO0000O OooO0Oo;
    public int OooO0O0;
    public final int OooO0OO;

    public oO00000(oO0000O collection) {
        super();
        this.OooO0Oo = collection;
        this.OooO0O0 = 0;
        // The count is read only once, so if the collection later grows, iteration still stops at
        // the old count.
        this.OooO0OO = collection.OooO0oO();
    }

    @Override
    public final boolean hasNext() {
        return this.OooO0O0 < this.OooO0OO;
    }

    @Override
    public final Object next() {
        if (this.OooO0O0 >= this.OooO0OO) {
            throw new NoSuchElementException();
        }

        // The post-increment passes the current index to OooO0o and then advances past it.
        int i = this.OooO0O0++;
        return this.OooO0Oo.OooO0o(i);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
