/*
 * Turns a session snapshot into analytics event messages. OooO0O0 fills a builder with session
 * identity, a sequence number, app info and a details sub-message. OooO00o builds on that result
 * and adds a change reason and an error code, each translated from one status code through a map
 * read from the constructor's Bundle. Every call to either method advances the session's counter
 * by one.
 */
package com.google.android.gms.internal.cast;

import android.os.Bundle;
import android.util.Log;

import java.math.BigInteger;
import java.util.Map;

public final class o00O00o0 {
    public static final app.cast.control.OooO0O0_2 OooO0Oo = new app.cast.control.OooO0O0_2("ApplicationAnalyticsUtils");
    public static final String OooO0o0 = "21.3.0";
    public final String OooO00o;
    /**
     * Status code to error code. When null, every status falls back to the offset rule in OooO00o,
     * and the reason map in OooO0OO behaves the same way.
     */
    public final Map OooO0O0;
    public final Map OooO0OO;

    public final o00OO000_2 OooO00o(o00O00_2 session, int i) {
        o00O_2 builder = OooO0O0(session);
        oO0o0o detailsBuilder = oo0o0O0_2.OooOOO0(builder.OooO0Oo());
        int intValue;
        Map map;
        Integer num;
        int i2;
        Map map2;
        Integer num2;
        // Status codes without a mapping are reported offset by 10000
        if (OooO0OO == null || !OooO0OO.containsKey(Integer.valueOf(i))) {
            // The & -1 leaves the sum unchanged, so status 7 with no entry becomes 10007. The same
            // status is looked up in the error map independently below.
            intValue = (i + 10000) & -1;
        } else {
            map = OooO0OO;
            num = Integer.valueOf(i);
            Integer reason = (Integer) map.get(num);
            o00O00Oo.o000oOoO_2.OooO0o0(reason);
            intValue = reason.intValue();
        }
        // Every field write calls OooO0OO() on its builder and then mutates that builder's OooO0OO
        // message; new setters should keep this pairing.
        detailsBuilder.OooO0OO();
        oo0o0O0_2.OooOOo((oo0o0O0_2) detailsBuilder.OooO0OO, intValue);

        if (OooO0O0 == null || !OooO0O0.containsKey(Integer.valueOf(i))) {
            i2 = (i + 10000) & -1;
        } else {
            map2 = OooO0O0;
            num2 = Integer.valueOf(i);
            Integer errorCode = (Integer) map2.get(num2);
            o00O00Oo.o000oOoO_2.OooO0o0(errorCode);
            i2 = errorCode.intValue();
        }

        detailsBuilder.OooO0OO();
        oo0o0O0_2.OooOOoo((oo0o0O0_2) detailsBuilder.OooO0OO, i2);
        // The edited details are put back on the event builder before the event is built and
        // returned.
        builder.OooO0o((oo0o0O0_2) detailsBuilder.OooO00o());
        return (o00OO000_2) builder.OooO00o();
    }

    public final o00O_2 OooO0O0(o00O00_2 session) {
        o00O_2 builder = o00OO000_2.OooOOO0();
        long j = session.OooO0OO;
        builder.OooO0OO();
        o00OO000_2.OooOo00((o00OO000_2) builder.OooO0OO, j);

        // Post-increment: this event takes the current counter value and the session moves on, so
        // two builds from one session get consecutive numbers such as 4 and 5.
        int i = session.OooO0Oo++;
        builder.OooO0OO();
        o00OO000_2.OooOOOO((o00OO000_2) builder.OooO0OO, i);

        String str = session.OooO0O0;
        // Null strings in the session leave their event fields unset instead of written.
        if (str != null) {
            builder.OooO0OO();
            o00OO000_2.OooOo((o00OO000_2) builder.OooO0OO, str);
        }

        String str3 = session.OooO0oO;
        if (str3 != null) {
            builder.OooO0OO();
            o00OO000_2.OooOo0((o00OO000_2) builder.OooO0OO, str3);
        }
        oO0o0o appInfoBuilder = o00O0O0O_2.OooOO0o();
        String str4 = OooO0o0;
        appInfoBuilder.OooO0OO();
        // App info pairs the fixed version string in OooO0o0 with the string given to the
        // constructor.
        o00O0O0O_2.OooOOO((o00O0O0O_2) appInfoBuilder.OooO0OO, str4);
        String str5 = OooO00o;
        appInfoBuilder.OooO0OO();
        o00O0O0O_2.OooOOO0((o00O0O0O_2) appInfoBuilder.OooO0OO, str5);
        o00O0O0O_2 moduleRequest = (o00O0O0O_2) appInfoBuilder.OooO00o();
        builder.OooO0OO();
        o00OO000_2.OooOOo0((o00OO000_2) builder.OooO0OO, moduleRequest);

        oO0o0o detailsBuilder = oo0o0O0_2.OooOO0o();
        String str6 = session.OooO00o;
        if (str6 != null) {
            oO0o0o innerBuilder = o00OOOO0_2.OooOO0o();
            innerBuilder.OooO0OO();
            o00OOOO0_2.OooOOO0((o00OOOO0_2) innerBuilder.OooO0OO, str6);
            o00OOOO0_2 moduleType = (o00OOOO0_2) innerBuilder.OooO00o();

            detailsBuilder.OooO0OO();
            oo0o0O0_2.OooOOOO((oo0o0O0_2) detailsBuilder.OooO0OO, moduleType);
        }

        detailsBuilder.OooO0OO();
        oo0o0O0_2.OooOOOo((oo0o0O0_2) detailsBuilder.OooO0OO, false);

        String str7 = session.OooO0o0;
        if (str7 != null) {
            long j3 = 0;
            // Hash taken from the first 16 hex digits of the receiver session id
            try {
                // Hyphens are dropped and at most 16 hex digits parsed. For example "abc" gives
                // 0xabc = 2748, while "ffffffffffffffff" exceeds a signed long, so longValue wraps
                // it to -1.
                String replace = str7.replace("-", "");
                int min = Math.min(16, replace.length());
                j3 = new BigInteger(replace.substring(0, min), 16).longValue();
            } catch (NumberFormatException e) {
                app.cast.control.OooO0O0_2 log = OooO0Oo;
                Log.w(log.OooO00o, log.OooO0OO("receiverSessionId %s is not valid for hash", new Object[]{str7}), e);
            }

            detailsBuilder.OooO0OO();
            oo0o0O0_2.OooOOo0((oo0o0O0_2) detailsBuilder.OooO0OO, j3);
        }

        int i3 = session.OooO0o;
        detailsBuilder.OooO0OO();
        oo0o0O0_2.OooOo00((oo0o0O0_2) detailsBuilder.OooO0OO, i3);

        boolean z = session.OooO0oo;
        detailsBuilder.OooO0OO();
        oo0o0O0_2.OooOo0((oo0o0O0_2) detailsBuilder.OooO0OO, z);

        boolean z2 = session.OooO;
        detailsBuilder.OooO0OO();
        oo0o0O0_2.OooOo((oo0o0O0_2) detailsBuilder.OooO0OO, z2);

        oo0o0O0_2 details = (oo0o0O0_2) detailsBuilder.OooO00o();

        builder.OooO0OO();
        o00OO000_2.OooOOOo((o00OO000_2) builder.OooO0OO, details);
        return builder;
    }

    /**
     * The string is stored for the app info of every event, and both maps are looked up in the
     * Bundle under fixed keys.
     */
    public o00O00o0(Bundle bundle, String str) {
        this.OooO00o = str;
        this.OooO0O0 = OooOoOO.o00Oo0_2.OooOOO(bundle, "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_ERROR");
        this.OooO0OO = OooOoOO.o00Oo0_2.OooOOO(bundle, "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_CHANGE_REASON");
    }
}
