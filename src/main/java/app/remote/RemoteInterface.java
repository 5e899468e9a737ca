/*
 * Marker interface over IInterface adding no methods, implemented by RemoteProxy.
 */
package app.remote;

import android.os.IInterface;

public interface RemoteInterface extends IInterface {
}
