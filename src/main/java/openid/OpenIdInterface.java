/*
 * Marker binder interface for the open-ID service, implemented by both the local stub and the
 * remote proxy.
 */
package openid;

import android.os.IInterface;

public interface OpenIdInterface extends IInterface {}
