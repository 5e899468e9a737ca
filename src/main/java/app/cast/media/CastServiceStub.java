/*
 * Abstract CastMediaCallback base that calls Oooo0 with null and 0, and defines a constant
 * DEFAULT_VALUE of 0.
 */
package app.cast.media;

import com.google.android.gms.internal.cast.Oooo0;

public abstract class CastServiceStub extends Oooo0 implements CastMediaCallback {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected CastServiceStub() {
        super(null, 0);
    }
}
