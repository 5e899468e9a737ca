/*
 * Base iterator whose remove always throws UnsupportedOperationException; subclasses supply
 * hasNext and next.
 */
package com.google.android.gms.internal.cast;

import java.util.Iterator;

public abstract class o000OOo0 implements Iterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
