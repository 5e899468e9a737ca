/*
 * Immutable carrier of a MethodInvocation plus three numbers. TelemetryListener fills statusCode,
 * durationMillis and sequence with the config version, batch period and invocation limit in turn.
 */
package api.client;

import com.google.android.gms.common.internal.MethodInvocation;

public final class TelemetryRecord {
    public final int statusCode;
    public final MethodInvocation invocation;
    public final int sequence;
    public final long durationMillis;

    public TelemetryRecord(final MethodInvocation telemetryData, final int statusCode, final long durationMillis, final int sequence) {
        this.invocation = telemetryData;
        this.statusCode = statusCode;
        this.durationMillis = durationMillis;
        this.sequence = sequence;
    }
}
