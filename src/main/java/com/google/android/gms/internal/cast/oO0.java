/*
 * Unchecked exception; the Parcel constructor appends the parcel's current position and total
 * size, giving a message such as "bad read Parcel: pos=8 size=32".
 */
package com.google.android.gms.internal.cast;

import android.os.Parcel;

public final class oO0 extends RuntimeException {

    public oO0(String message) {
        super(message);
    }

    public oO0(String message, Throwable cause) {
        super(message, cause);
    }

    public oO0(Throwable cause) {
        super(cause);
    }

    public oO0(Parcel parcel, String message) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }

}
