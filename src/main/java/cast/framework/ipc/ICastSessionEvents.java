/*
 * Marker binder interface for session events that only inherits IInterface's asBinder.
 */
package cast.framework.ipc;

import android.os.IInterface;

public interface ICastSessionEvents extends IInterface {
}
