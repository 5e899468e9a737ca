/*
 * Creates one CLIENT_TELEMETRY Feature when the class loads and exposes it both alone and as a
 * one-element array. Both fields refer to the same Feature object.
 */
package app.telemetry.features;

import com.google.android.gms.common.Feature;

public abstract class TelemetryFeatures {
    public static final Feature TELEMETRY_FEATURE;
    public static final Feature[] TELEMETRY_FEATURES;

    static {
        Feature feature = new Feature("CLIENT_TELEMETRY");
        TELEMETRY_FEATURE = feature;
        Feature[] featureArr = { feature };
        TELEMETRY_FEATURES = featureArr;
    }

}
