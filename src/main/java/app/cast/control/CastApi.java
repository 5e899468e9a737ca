/*
 * Declares the shared Cast API descriptor and a client that sends one remote request carrying a
 * channel id array. The static block builds API once per class load from a ClientBuilder and an
 * ApiIdentity. sendRequest wraps a ListenerBridge in a RemoteCallBuilder, lists
 * DrawBidHolder.requestFeature as its feature, turns autoResolve off and hands the built call to
 * the inherited execute, returning its StatusEvent.
 */
package app.cast.control;

import android.content.Context;

import api.client.RemoteCallBuilder;
import apis.ConfigCache;
import app.ads.bridge.ListenerBridge;
import app.cast.internal.ApiIdentity;
import app.cast.internal.DrawBidHolder;
import builder.ClientBuilder;
import common.ApiClient;
import common.ApiOptions;
import common.ApiSettings;
import task.StatusEvent;

import com.google.android.gms.common.Feature;

public final class CastApi extends ApiClient {
    public static final ConfigCache API;

    static {
        ClientBuilder builder =  new ClientBuilder(10);
        ApiIdentity identity = new ApiIdentity(4);
        API = new ConfigCache("CastApi.API", identity, builder);
    }

    public final StatusEvent sendRequest( String[] channelId) {
        RemoteCallBuilder request = RemoteCallBuilder.builder();
        request.call =  new ListenerBridge(this, channelId);
        request.features = new Feature[] { DrawBidHolder.requestFeature };
        request.autoResolve = false;
        request.methodKey = 8425;
        return execute(0, request.build());
    }

    public CastApi( Context context, ConfigCache api, ApiOptions apiOption, ApiSettings settings) {
        super(context, api, apiOption, settings);
    }
}
