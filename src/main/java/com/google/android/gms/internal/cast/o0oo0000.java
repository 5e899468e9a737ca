/*
 * Records when Cast features get used, keeping per-feature timestamps in SharedPreferences and
 * queueing the used features for later handling. The static OooO00o writes through the singleton
 * in OooOO0O and does nothing until that field is assigned. After each write it adds the feature
 * to OooO0o and posts OooO0Oo to a main-looper handler, so follow-up work runs on the main thread.
 * OooO0OO deletes stored keys in one batch, and OooO0O0 turns a numeric id string back into its
 * enum value.
 */
package com.google.android.gms.internal.cast;

import android.content.SharedPreferences;
import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class o0oo0000 {

    /**
     * Shared instance read by OooO00o; while it is null, usage calls are silently dropped.
     */
    public static o0oo0000 OooOO0O;

    public static final app.cast.control.OooO0O0_2 OooO = new app.cast.control.OooO0O0_2("FeatureUsageAnalytics");

    public static final String OooOO0 = "21.3.0";

    /**
     * Backing store for the detected and reported timestamps, keyed by feature id.
     */
    public final SharedPreferences OooO0O0;
    public final o0000O0O_2 OooO00o;
    public final String OooO0OO;
    /**
     * Features recorded through OooO00o; because it is a HashSet, repeated use of one feature adds
     * only one entry.
     */
    public final HashSet OooO0o;
    public final HashSet OooO0oO;
    /**
     * Runnable built with this instance and posted to OooO0o0 after every recorded use.
     */
    public final o00000O_2 OooO0Oo;
    /**
     * Handler-like poster bound to the main looper in the constructor.
     */
    public final OoooOOo.oo0o0Oo_2 OooO0o0;

    /**
     * Mutable long that no shown method reads or writes.
     */
    public long OooO0oo;

    public static void OooO00o(o00O00O_2 feature) {
        o0oo0000 analytics = OooOO0O;
        if (analytics == null) {
            return;
        }

        // The key suffix is the feature's numeric id, so a feature with id 5 gets the suffix "5".
        String fName = Integer.toString(feature.OooO0O0);
        long now = System.currentTimeMillis();
        // The editor is opened before the key is chosen, but only the single putLong below goes
        // through it.
        SharedPreferences.Editor editor = analytics.OooO0O0.edit();
        String reportedKey = androidx.compose.ui.graphics.vector.OooO00o_2.OooOO0O("feature_usage_timestamp_reported_feature_", fName);
        // Updates the reported timestamp if one exists, else the detected timestamp.
        if (!analytics.OooO0O0.contains(reportedKey)) {
            reportedKey = androidx.compose.ui.graphics.vector.OooO00o_2.OooOO0O("feature_usage_timestamp_detected_feature_", fName);
        }

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so this call does not block.
        editor.putLong(reportedKey, now).apply();
        analytics.OooO0o.add(feature);
        // Posted rather than run inline, so the queued work happens on the main thread even when a
        // feature is used from another thread.
        analytics.OooO0o0.post(analytics.OooO0Oo);
    }

    /**
     * Removes each preference key in the set; every element is cast to String, so a non-String
     * element throws ClassCastException.
     */
    public final void OooO0OO(HashSet features) {
        if (features.isEmpty()) {
            // Returning early on an empty set avoids opening an editor and applying nothing.
            return;
        }

        SharedPreferences.Editor editor = this.OooO0O0.edit();
        Iterator iterator = features.iterator();

        while (iterator.hasNext()) {
            String featureName = (String) iterator.next();
            editor.remove(featureName);
        }

        // All removals are committed together in one apply().
        editor.apply();
    }

    // Maps a numeric feature id to its enum value; unparseable input yields
    // DEVELOPER_FEATURE_FLAG_UNKNOWN, ids without a mapping yield null.
    public static o00O00O_2 OooO0O0(String s) {
        try {
            // Example: "12" maps to PAUSE_CONTROLLER, "56" or "-1" hits default and returns null,
            // and "abc" or a null argument makes parseInt throw and so returns
            // DEVELOPER_FEATURE_FLAG_UNKNOWN.
            switch (Integer.parseInt(s)) {
                case 0: return o00O00O_2.DEVELOPER_FEATURE_FLAG_UNKNOWN;
                case 1: return o00O00O_2.CAF_CAST_BUTTON;
                case 2: return o00O00O_2.CAF_EXPANDED_CONTROLLER;
                case 3: return o00O00O_2.CAF_MINI_CONTROLLER;
                case 4: return o00O00O_2.CAF_CONTAINER_CONTROLLER;
                case 5: return o00O00O_2.CAST_CONTEXT;
                case 6: return o00O00O_2.IMAGE_CACHE;
                case 7: return o00O00O_2.IMAGE_PICKER;
                case 8: return o00O00O_2.AD_BREAK_PARSER;
                case 9: return o00O00O_2.UI_STYLE;
                case 10: return o00O00O_2.HARDWARE_VOLUME_BUTTON;
                case 11: return o00O00O_2.NON_CAST_DEVICE_PROVIDER;
                case 12: return o00O00O_2.PAUSE_CONTROLLER;
                case 13: return o00O00O_2.SEEK_CONTROLLER;
                case 14: return o00O00O_2.STREAM_VOLUME;
                case 15: return o00O00O_2.UI_MEDIA_CONTROLLER;
                case 16: return o00O00O_2.PLAYBACK_RATE_CONTROLLER;
                case 17: return o00O00O_2.PRECACHE;
                case 18: return o00O00O_2.INSTRUCTIONS_VIEW;
                case 19: return o00O00O_2.OPTION_SUSPEND_SESSIONS_WHEN_BACKGROUNDED;
                case 20: return o00O00O_2.OPTION_STOP_RECEIVER_APPLICATION_WHEN_ENDING_SESSION;
                case 21: return o00O00O_2.OPTION_DISABLE_DISCOVERY_AUTOSTART;
                case 22: return o00O00O_2.OPTION_DISABLE_ANALYTICS_LOGGING;
                case 23: return o00O00O_2.OPTION_PHYSICAL_VOLUME_BUTTONS_WILL_CONTROL_DEVICE_VOLUME;
                case 24: return o00O00O_2.CAF_EXPANDED_CONTROLLER_HIDE_STREAM_POSITION_CONTROLS_FOR_LIVE_CONTENT;
                case 25: return o00O00O_2.CAF_EXPANDED_CONTROLLER_WITH_LIVE_CONTENT;
                case 26: return o00O00O_2.REMOTE_MEDIA_CLIENT_LOAD_MEDIA_WITH_OPTIONS;
                case 27: return o00O00O_2.REMOTE_MEDIA_CLIENT_QUEUE_LOAD_ITEMS_WITH_OPTIONS;
                case 28: return o00O00O_2.REMOTE_MEDIA_CLIENT_LOAD_MEDIA_WITH_LOAD_REQUEST_DATA;
                case 29: return o00O00O_2.LAUNCH_OPTION_ANDROID_RECEIVER_COMPATIBLE;
                case 30: return o00O00O_2.CAST_CONTEXT_SET_LAUNCH_CREDENTIALS_DATA;
                case 31: return o00O00O_2.START_DISCOVERY_AFTER_FIRST_TAP_ON_CAST_BUTTON;
                case 32: return o00O00O_2.CAST_UNAVAILABLE_BUTTON_VISIBLE;
                case 33: return o00O00O_2.CAST_DEFAULT_MEDIA_ROUTER_DIALOG;
                case 34: return o00O00O_2.CAST_CUSTOM_MEDIA_ROUTER_DIALOG;
                case 35: return o00O00O_2.CAST_OUTPUT_SWITCHER_ENABLED;
                case 36: return o00O00O_2.CAST_TRANSFER_TO_LOCAL_ENABLED;
                case 37: return o00O00O_2.CAST_BUTTON_IS_TRIGGERED_DEFAULT_CAST_DIALOG_FALSE;
                case 38: return o00O00O_2.CAST_BUTTON_DELEGATE;
                case 39: return o00O00O_2.CAST_BUTTON_DELEGATE_PRESENT_LNA_PERMISSION_CUSTOM_DIALOG;
                case 40: return o00O00O_2.CAST_BUTTON_DELEGATE_PRESENT_CAST_STATE_CUSTOM_DIALOG;
                case 41: return o00O00O_2.CAST_TRANSFER_TO_LOCAL_USED;
                case 42: return o00O00O_2.MEDIA_REQUEST_ITEM_MAP_HLS_SEGMENT_FORMAT_TO_STRING;
                case 43: return o00O00O_2.MEDIA_REQUEST_ITEM_MAP_HLS_SEGMENT_FORMAT_STRING_TO_ENUM;
                case 44: return o00O00O_2.HLS_SEGMENT_MAP_HLS_SEGMENT_FORMAT_TO_STRING;
                case 45: return o00O00O_2.HLS_SEGMENT_MAP_HLS_SEGMENT_FORMAT_STRING_TO_ENUM;
                case 46: return o00O00O_2.HLS_VIDEO_SEGMENT_MAP_HLS_VIDEO_SEGMENT_FORMAT_TO_STRING;
                case 47: return o00O00O_2.HLS_VIDEO_SEGMENT_MAP_HLS_VIDEO_SEGMENT_FORMAT_STRING_TO_ENUM;
                case 48: return o00O00O_2.CAST_SLIDER_SET_AD_BLOCK_POSITIONS;
                case 49: return o00O00O_2.CAF_NOTIFICATION_SERVICE;
                case 50: return o00O00O_2.HARDWARE_VOLUME_BUTTON_PRESS;
                case 51: return o00O00O_2.CAST_SDK_DEFAULT_DEVICE_DIALOG;
                case 52: return o00O00O_2.CAST_SDK_CUSTOM_DEVICE_DIALOG;
                case 53: return o00O00O_2.PERSISTENT_CAST_BUTTON_DISCOVERY_DISABLED_WITH_CONFLICT_TYPES;
                case 54: return o00O00O_2.CAST_DEVICE_DIALOG_FACTORY_INSTANTIATED;
                case 55: return o00O00O_2.CAF_MEDIA_NOTIFICATION_PROXY;
                default: return null;
            }
        } catch (NumberFormatException e) {
            return o00O00O_2.DEVELOPER_FEATURE_FLAG_UNKNOWN;
        }
    }

    /**
     * The caller must assign the result to OooOO0O before OooO00o records anything.
     */
    public o0oo0000(SharedPreferences preferences, o0000O0O_2 fStore, String prefix) {
        super();
        this.OooO0O0 = preferences;
        this.OooO00o = fStore;
        this.OooO0OO = prefix;
        this.OooO0o = new HashSet();
        this.OooO0oO = new HashSet();
        // Binding to the main looper makes every runnable posted here run on the main thread,
        // whichever thread posted it.
        this.OooO0o0 = new OoooOOo.oo0o0Oo_2(Looper.getMainLooper());
        this.OooO0Oo = new o00000O_2(this, 2);
    }
}
