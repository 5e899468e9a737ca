/*
 * Builder that adds nothing, handing the given default instance to oO0o0o.
 */
package com.google.android.gms.internal.cast;

public final class o0O00OOO extends oO0o0o {
    public o0O00OOO(oO0OoOO0 defaultInstance) {
        super(defaultInstance);
    }
}
