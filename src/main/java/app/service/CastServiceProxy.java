/*
 * Forwards a binder, name and int unchanged to its superclass and also implements ClientRequest.
 */
package app.service;

public final class CastServiceProxy extends com.google.android.gms.internal.cast.OooO00o_2 implements
		ClientRequest {

	public CastServiceProxy(android.os.IBinder binder_, java.lang.String name_, int i) {
		super(binder_, name_, i);
	}
}
