/*
 * Same shape as the device-events base, but for ICastRouteEvents: Oooo0 receives null and
 * DEFAULT_FLAGS.
 */
package cast.framework.ipc;

import com.google.android.gms.internal.cast.Oooo0;

public abstract class CastRouteEventsStub extends Oooo0 implements ICastRouteEvents {
    protected CastRouteEventsStub() {
        super(null, DEFAULT_FLAGS);
    }

    public static final int DEFAULT_FLAGS = 0;
}
