/*
 * Turns the outcome of a client call into a TelemetryRecord and posts it to the manager's handler.
 * The event is dropped if the manager is disabled, if the root configuration switches telemetry
 * off, or if the client is gone or is not an OooO00o_2. The event is also dropped when a
 * per-connection configuration filters it out. Limits come from the root configuration, the
 * per-connection configuration, or fixed defaults.
 */
package api.client;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zzj;

import api.common.BrokerClient;
import api.common.StatusException;
import api.tasks.StatusCallbackHolder;
import api.tasks.StatusEvent;
import app.service.ConnectionCallbackAdapter;

public final class TelemetryListener
        implements StatusCallbackHolder {
    public final GoogleApiManager manager;
    public final int clientId;
    public final ClientKey clientKey;
    public final long elapsedMillis;
    public final long startElapsedMillis;

    public TelemetryListener(final GoogleApiManager manager, final int clientId, final ClientKey clientKey, final long elapsedMillis, final long startElapsedMillis) {
        this.manager = manager;
        this.clientId = clientId;
        this.clientKey = clientKey;
        this.elapsedMillis = elapsedMillis;
        this.startElapsedMillis = startElapsedMillis;
    }

    /**
     * Returns the connection's telemetry configuration only when its OooO0OO flag is set, the id
     * passes the list checks and clientInfo.version is below configuration.OooO0o. For example,
     * with OooO0o0 {5, 7}, id 7, version 3 and OooO0o 10, the configuration is returned. With id 6
     * the result is null.
     */
    public static ConnectionTelemetryConfiguration getConfiguration(final ApiClientInfo clientInfo, final com.google.android.gms.common.internal.OooO00o_2 gmsClient, final int clientId) {
        final zzj connectionInfo = gmsClient.OooOo0o;
        final ConnectionTelemetryConfiguration configuration;
        if (connectionInfo == null) {
            configuration = null;
        } else {
            configuration = connectionInfo.OooO0o0;
        }
        if (configuration != null && configuration.OooO0OO) {
            // With a first id list the id must be in it; without one, the second list must not contain it
            final int[] eventTypes = configuration.OooO0o0;
            if (eventTypes != null) {
                boolean found = false;
                for (int i = 0; i < eventTypes.length; ++i) {
                    if (eventTypes[i] == clientId) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    return null;
                }
            } else {
                final int[] sync = configuration.OooO0oO;
                if (sync != null) {
                    final int length2 = sync.length;
                    for (int j = 0; j < length2; ++j) {
                        if (sync[j] == clientId) {
                            return null;
                        }
                    }
                }
            }
            // Null is returned once clientInfo.version reaches OooO0o.
            if (clientInfo.version < configuration.OooO0o) {
                return configuration;
            }
            return null;
        }
        return null;
    }

    @Override
    public final void onComplete(final StatusEvent statusEvent) {
        // With the manager disabled, nothing is recorded.
        if (!this.manager.isEnabled()) {
            return;
        }
        // The root configuration is a process-wide value. When it is null, the defaults below
        // apply. When it is present with OooO0OO false, telemetry is off.
        final RootTelemetryConfiguration config = (RootTelemetryConfiguration) ConnectionCallbackAdapter.getInstance().value;
        if (config != null && !config.OooO0OO) {
            return;
        }
        // The client must still be registered under this key when the call completes.
        final ApiClientInfo clientInfo = (ApiClientInfo) this.manager.clients.get(this.clientKey);
        if (clientInfo == null) {
            return;
        }
        final BrokerClient client = clientInfo.client;
        if (!(client instanceof com.google.android.gms.common.internal.OooO00o_2)) {
            return;
        }
        final com.google.android.gms.common.internal.OooO00o_2 gmsClient = (com.google.android.gms.common.internal.OooO00o_2) client;
        long elapsedMillis = this.elapsedMillis;
        int statusCode = 0;
        // Timing is logged only for a positive elapsedMillis, and on this path the root's OooO0Oo
        // flag can also turn it off.
        boolean logTiming = elapsedMillis > 0L;
        final int serviceId = gmsClient.OooOOo;
        int configVersion;
        int maxInvocations;
        int batchPeriodMillis;
        if (config != null) {
            logTiming &= config.OooO0Oo;
            final boolean hasConnectionInfo = gmsClient.OooOo0o != null;
            batchPeriodMillis = config.OooO0o0;
            configVersion = config.OooO0O0;
            // With connection info present and OooO0O0() false, the per-connection configuration
            // decides. A null result drops the event, and a non-null one replaces the timing flag
            // (ignoring the root's OooO0Oo) and the invocation limit.
            if (hasConnectionInfo && !gmsClient.OooO0O0()) {
                final ConnectionTelemetryConfiguration configuration = getConfiguration(clientInfo, gmsClient, this.clientId);
                if (configuration == null) {
                    return;
                }
                logTiming = configuration.OooO0Oo && elapsedMillis > 0L;
                maxInvocations = configuration.OooO0o;
            } else {
                maxInvocations = config.OooO0o;
            }
        } else {
            // Defaults are used when no root configuration exists: 100 invocations, 5000 for the
            // batch period, and config version 0.
            maxInvocations = 100;
            batchPeriodMillis = 5000;
            configVersion = 0;
        }
        int connectionResultCode;
        // Success gives codes 0 and 0. A StatusException gives the status's OooO0OO and its
        // ConnectionResult's OooO0OO, or -1 without one. Any other exception gives 101 and -1.
        if (statusEvent.isSuccess()) {
            connectionResultCode = 0;
        } else {
            final Exception exception = statusEvent.getException();
            if (exception instanceof StatusException) {
                final Status status = ((StatusException) exception).status;
                statusCode = status.OooO0OO;
                final ConnectionResult result = status.OooO0o;
                if (result != null) {
                    connectionResultCode = result.OooO0OO;
                } else {
                    connectionResultCode = -1;
                }
            } else {
                statusCode = 101;
                connectionResultCode = -1;
            }
        }
        long currentTimeMillis;
        int latencyMillis;
        // When timing is on, latency is the elapsed realtime since start, narrowed to int; a start
        // of 1000 and a current realtime of 1450 give 450. When timing is off, both times become 0
        // and latency becomes -1.
        if (logTiming) {
            currentTimeMillis = System.currentTimeMillis();
            latencyMillis = (int) (SystemClock.elapsedRealtime() - this.startElapsedMillis);
        } else {
            latencyMillis = -1;
            elapsedMillis = 0L;
            currentTimeMillis = 0L;
        }
        final MethodInvocation invocation = new MethodInvocation(this.clientId, statusCode, connectionResultCode, elapsedMillis, currentTimeMillis, null, null, serviceId, latencyMillis);
        final Handler handler = this.manager.handler;
        // Posted as message 18 so the record is handled on the manager's handler thread. Following
        // the constructor's parameter order, configVersion lands in statusCode, batchPeriodMillis
        // in durationMillis and maxInvocations in sequence.
        handler.sendMessage(handler.obtainMessage(18, new TelemetryRecord(invocation, configVersion, batchPeriodMillis, maxInvocations)));
    }
}
