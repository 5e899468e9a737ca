/*
 * API client for client telemetry: a static ConfigCache labelled "ClientTelemetry.API" describes
 * the API, and the constructor passes context, API, options and listener straight to
 * ConnectionCallbacks.
 */
package app.telemetry;

import app.config.ConfigCache;

import android.content.Context;

import app.cast.internal.ApiIdentity;

import app.core.GoogleApiManager;

import app.api.ApiOptions;
import app.api.ClientListener;
import app.api.ConnectionCallbacks;

public final class TelemetryApiClient extends ConnectionCallbacks {

    /**
     * Built once at class load and shared by every instance.
     */
    public static final ConfigCache API = new ConfigCache(
            "ClientTelemetry.API",
            (ApiIdentity) new ApiIdentity(5),
            (GoogleApiManager) new GoogleApiManager(10));

    public TelemetryApiClient(Context context_, ConfigCache api_, ApiOptions options_,
            ClientListener clientListener_) {
        super(context_, api_, options_, clientListener_);
    }
}
