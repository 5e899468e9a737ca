/*
 * Empty Binder interface type; it adds no methods to IInterface, so implementers supply only
 * asBinder.
 */
package app.cast.media;

import android.os.IInterface;

public interface CastMediaCallback extends IInterface {}
