/*
 * Marker type for sign-in callback objects sent over Binder; it adds no methods of its own.
 */
package app.signin.service;

import android.os.IInterface;

public interface SignInCallbacks extends IInterface {

}
