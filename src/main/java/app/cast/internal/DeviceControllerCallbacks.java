/*
 * Receives controller listener events for one CastDevice2 and turns them into device updates.
 * Connection, disconnection, suspension, mute, namespace-message, status-response and
 * device-status events are wrapped in runnables and posted to the device's handler. Status-code,
 * timestamp, standby and application-launch events update the device immediately on the calling
 * thread. The connection and disconnection runnables are CastCallbackRunnable instances, whose
 * type argument picks the branch that runs.
 */
package app.cast.internal;

import ad.gdt.nativead.ActionRunnable;

import android.os.Handler;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;
import com.google.android.gms.common.api.Status;

import app.cast.control.ApplicationResult;
import app.cast.control.CastDeviceControllerListenerStub;
import app.dispatch.NamespaceMessageRunnable;

import app.tasks.CompletionSource;

public final class DeviceControllerCallbacks extends CastDeviceControllerListenerStub {
    public final CastDevice2 device;

    public DeviceControllerCallbacks(CastDevice2 device) {
        this.device = device;
    }

    @Override
    public final void notifyStatusChanged(int statusCode) {
        Handler handler = CastDevice2.getHandler(device);
        // Type 3 takes the default branch of CastCallbackRunnable: code 0 means connected, and any
        // other code is reported as a connection failure.
        Runnable r = new CastCallbackRunnable(this, statusCode, 3);
        handler.post(r);
    }

    @Override
    public final void notifyApplicationDisconnected(int statusCode) {
        // Application-disconnected events only record the code; no runnable is posted.
        CastDevice2.updateStatusCode(device, statusCode);
    }

    @Override
    public final void notifyVolumeChanged(int i) {
        // Handled the same way as an application disconnect, by recording the value through
        // updateStatusCode.
        CastDevice2.updateStatusCode(device, i);
    }

    @Override
    public final void notifyMuteChanged(int statusCode) {
        CastDevice2.updateStatusCode(device, statusCode);
        // The code is recorded in every case, but the status listener is notified only when one
        // has been set.
        if (device.statusListener != null) {
            Handler handler = CastDevice2.getHandler(device);
            Runnable r = new CastCallbackRunnable(this, statusCode, 0);
            handler.post(r);
        }
    }

    @Override
    public final void notifyStandbyChanged(int code) {
        device.handleStandbyChanged(code);
    }

    @Override
    public final void notifyDisconnected(int statusCode) {
        Handler handler = CastDevice2.getHandler(device);
        // Type 1 resets the device state, tells the channels, and then dispatches pendingCallback.
        Runnable r = new CastCallbackRunnable(this, statusCode, 1);
        handler.post(r);
    }

    @Override
    public final void notifyDeviceSettingsChanged() {
        CastDevice2.logger.logDebug("Deprecated callback: \"onStatusReceived\"");
    }

    @Override
    public final void notifyNamespaceMessage(String namespace, String message) {
        CastDevice2.logger.logDebug("Receive (type=text, ns=%s) %s", namespace, message);
        Handler handler = CastDevice2.getHandler(this.device);
        Runnable listener = new NamespaceMessageRunnable(this, namespace, message);
        handler.post(listener);
    }

    @Override
    public final void notifyRemoteTimestamp(long timestamp) {
        // Uses a request id of 0, whereas notifyRequestProgress passes the real id.
        CastDevice2.updateTimestamp(this.device, timestamp, 0);
    }

    @Override
    public final void notifyApplicationLaunched(ApplicationMetadata metadata, String sessionId, String statusText, boolean untrusted) {
        CastDevice2 device = this.device;
        device.applicationMetadata = metadata;
        device.sessionId = sessionId;
        // The result always carries a Status built with code 0, whatever the remote side reported.
        ApplicationResult applicationResult = new ApplicationResult(new Status(0, null), metadata, sessionId, statusText, untrusted);
        // The pending source is read and then cleared under resultLock, so only one launch can
        // complete it; a launch that arrives with nothing pending only updates the metadata and
        // session id.
        synchronized (device.resultLock) {
            CompletionSource completionSource = device.pendingResult;
            if (completionSource != null) {
                completionSource.setResult(applicationResult);
            }
            device.pendingResult = null;
        }
    }

    @Override
    public final void notifyStatusResponse(zza response) {
        Handler handler = CastDevice2.getHandler(this.device);
        Runnable r = new com.google.common.util.concurrent.o00O0O_2(this, response, 4);
        handler.post(r);
    }

    @Override
    public final void notifyRequestProgress(int requestId, long timestamp) {
        CastDevice2.updateTimestamp(this.device, timestamp, requestId);
    }

    @Override
    public final void notifyErrorCode(int statusCode) {
        Handler handler = CastDevice2.getHandler(this.device);
        // Type 2 marks the connection suspended and forwards the raw code to each channel.
        Runnable r = new CastCallbackRunnable(this, statusCode, 2);
        handler.post(r);
    }

    @Override
    public final void notifyDeviceStatus(zzab status) {
        Handler handler = CastDevice2.getHandler(this.device);
        Runnable r = new ActionRunnable(5, this, false, status);
        handler.post(r);
    }


    @Override
    public final void notifyBinaryMessage(String namespace, byte[] message) {
        // Binary messages are logged with their length only and are otherwise dropped; reading
        // message.length requires message to be non-null.
        CastDevice2.logger.logDebug("IGNORING: Receive (type=binary, ns=%s) <%d bytes>", namespace, message.length);
    }
}
