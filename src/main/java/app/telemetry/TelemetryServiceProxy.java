/*
 * Forwards a telemetry binder, descriptor and int unchanged to its superclass.
 */
package app.telemetry;

public final class TelemetryServiceProxy extends com.google.android.gms.internal.cast.OooO00o_2 {

	public TelemetryServiceProxy(android.os.IBinder binder_, java.lang.String name_, int i) {
		super(binder_, name_, i);
	}
}
