/*
 * Tracks state for media routes by keeping one o0O000O session per device id in
 * sessionsByDeviceId, filled by getDeviceSession. buildLaunchRequest builds launch request
 * messages from the SDK version, the application id and optional launch options, and reads
 * requestTimeout for them. reset empties the map and restores the counters and timestamps the
 * constructor set.
 */
package com.google.android.gms.internal.cast;

import androidx.mediarouter.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;

import java.util.Map;

public final class o0O0oo0o {
    public static final app.cast.control.OooO0O0_2 logger = new app.cast.control.OooO0O0_2("DialogDiscovery");
    public static final String SDK_VERSION;
    public static o0O0oo0o instance;
    public final o00OOO0_2 callback;
    public final o0000O0O_2 client;
    public final app.common.OooO00o_2 clock;
    public final String applicationId;
    public final Map sessionsByDeviceId = androidx.compose.ui.graphics.vector.OooO00o_2.OooOo00();
    public String sessionId;
    public int sequenceNumber = 1;
    public long requestTimeout;
    public long lastUpdate;
    public long lastSeen;
    public int lastStatusCode;
    public int unknownDeviceCount;
    public int unknownReceiverCount;

    static {
        SDK_VERSION = "21.3.0";
    }

    /**
     * Every tracking value starts at -1 or 0 and sequenceNumber at 1, while sessionId stays null
     * until reset. The callback receives this before the clock is assigned.
     */
    public o0O0oo0o(o0000O0O_2 castClient, String string) {
        requestTimeout = -1L;
        lastUpdate = -1;
        lastSeen = -1;
        lastStatusCode = -1;
        unknownDeviceCount = 0;
        unknownReceiverCount = 0;
        client = castClient;
        applicationId = string;
        callback = new o00OOO0_2(this);
        clock = app.common.OooO00o_2.OooO00o;
    }

    /**
     * clock.getClass() throws if clock is null. The time itself always comes from
     * System.currentTimeMillis(), not from the clock.
     */
    public final long getCurrentTime() {
        clock.getClass();
        return System.currentTimeMillis();
    }

    public final o0O000O getDeviceSession(MediaRouter.RouteInfo routeInfo) {
        String string;
        CastDevice castDevice = CastDevice.getFromBundle(routeInfo.getExtras());
        // Devices without an id get a numbered placeholder id.
        if (castDevice == null || castDevice.OooO0o0() == null) {
            string = OooO0O0.OooO00o_2.OooO(unknownDeviceCount++, "UNKNOWN_DEVICE_ID");
        } else {
            string = castDevice.OooO0o0();
        }
        // The receiver id is chosen before the map lookup, so unknownReceiverCount rises even when
        // a stored session is returned. For example, a device with an id but no receiver id, seen
        // twice, uses counts 0 and then 1.
        String str;
        if (castDevice == null || (str = castDevice.OooOOO0) == null) {
            str = OooO0O0.OooO00o_2.OooO(unknownReceiverCount++, "UNKNOWN_RECEIVER_METRICS_ID");
        }
        // Ids starting with UNKNOWN_DEVICE_ID skip the lookup, so such a device gets a fresh
        // session on each call, stored under its own id.
        if (!string.startsWith("UNKNOWN_DEVICE_ID") && sessionsByDeviceId.containsKey(string)) {
            return (o0O000O) sessionsByDeviceId.get(string);
        }
        o00O00Oo.o000oOoO_2.OooO0o0(str);
        long currentTime = getCurrentTime();
        o0O000O deviceSession = new o0O000O(str, currentTime);
        sessionsByDeviceId.put(string, deviceSession);
        return deviceSession;
    }

    /**
     * Builds the inner request first, then the outer one. launchOptions is itself modified: it is
     * given the enabled flag and the current requestTimeout before its built result is attached.
     */
    public final o00OO000_2 buildLaunchRequest(o00OO0OO_2 launchOptions) {
        oO0o0o innerBuilder = o00O0O0O_2.OooOO0o();
        String str = SDK_VERSION;
        innerBuilder.OooO0OO();
        o00O0O0O_2.OooOOO((o00O0O0O_2) innerBuilder.OooO0OO, str);
        String str2 = applicationId;
        innerBuilder.OooO0OO();
        o00O0O0O_2.OooOOO0((o00O0O0O_2) innerBuilder.OooO0OO, str2);
        o00O0O0O_2 launchRequest = (o00O0O0O_2) innerBuilder.OooO00o();
        oO0o0o builder = o00OO000_2.OooOOO0();
        builder.OooO0OO();
        o00OO000_2.OooOOo0((o00OO000_2) builder.OooO0OO, launchRequest);
        if (launchOptions != null) {
            app.cast.control.OooO0O0_2 contextLogger = o000oooo.o000OOo_2.OooOOO0;
            o00O00Oo.o000oOoO_2.OooO0O0("Must be called from the main thread.");
            o000oooo.o000OOo_2 sharedContext = o000oooo.o000OOo_2.OooOOOO;
            // enabled is true only when the shared context exists and its OooO00o().OooOOOO equals
            // 1.
            boolean enabled = sharedContext != null && sharedContext.OooO00o().OooOOOO == 1;
            launchOptions.OooO0OO();
            oo0O_2.OooOOo((oo0O_2) launchOptions.OooO0OO, enabled);
            long j = requestTimeout;
            launchOptions.OooO0OO();
            oo0O_2.OooOOO((oo0O_2) launchOptions.OooO0OO, j);
            builder.OooO0OO();
            o00OO000_2.OooOOoo((o00OO000_2) builder.OooO0OO, (oo0O_2) launchOptions.OooO00o());
        }
        return (o00OO000_2) builder.OooO00o();
    }

    public final void reset() {
        sessionsByDeviceId.clear();
        // sessionId is set to a literal here, unlike the constructor, which leaves it null.
        sessionId = "";
        requestTimeout = -1L;
        lastUpdate = -1L;
        lastSeen = -1L;
        lastStatusCode = -1;
        unknownDeviceCount = 0;
        unknownReceiverCount = 0;
        sequenceNumber = 1;
    }
}
