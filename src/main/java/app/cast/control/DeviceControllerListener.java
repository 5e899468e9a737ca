/*
 * Receives callbacks from the cast device controller and routes them to one CastClientImpl held in
 * an AtomicReference. Once notifyDisconnected clears that reference, every later callback finds
 * null and returns without effect. Some callbacks write session fields on the client directly.
 * Others wrap the event in a runnable and post it to mainHandler, so the client handles it later
 * on that handler rather than inside the callback. Several callbacks only enter and leave a shared
 * lock on CastClientImpl.
 */
package app.cast.control;

import ad.gdt.nativead.ActionRunnable2;
import ad.gdt.nativead.DispatchTask;
import ad.gdt.nativead.MediationTaskRunnable;

import ks.adapter.DispatchRunnable;

import HandlerHolder.MainThreadHandler;

import android.os.Handler;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;

import java.util.concurrent.atomic.AtomicReference;

public final class DeviceControllerListener extends CastDeviceControllerListenerStub {
    /**
     * Holds the CastClientImpl until disconnect. Every callback reads it first and returns early
     * when it is null.
     */
    public final AtomicReference listenerRef;

    public final MainThreadHandler mainHandler;

    public DeviceControllerListener(CastClientImpl castClient) {
        listenerRef = new AtomicReference(castClient);
        // The handler is built from the client's OooO0o0, so posted work runs on whatever looper
        // that value names.
        mainHandler = new MainThreadHandler(castClient.OooO0o0);
    }

    @Override
    public final void notifyDisconnected(int reason) {
        // getAndSet swaps in null atomically. If disconnect arrives twice or races another call,
        // only one caller gets the client and runs the reset below.
        CastClientImpl castClient = (CastClientImpl) listenerRef.getAndSet(null);

        if (castClient == null) {
            return;
        }

        // These lines put the client's session state back to empty markers: -1 codes, null
        // metadata and status, zero volume, unmuted and no media status.
        castClient.applicationStatusCode = -1;
        castClient.volumeState = -1;
        castClient.applicationMetadata = null;
        castClient.statusText = null;
        castClient.volume = 0.0;
        castClient.validateDevice();
        castClient.mute = false;
        castClient.mediaStatus = null;

        CastClientImpl.logger.debug("ICastDeviceControllerListener.onDisconnected: %d", reason);

        // A reason of 0 only resets state. Any other reason also sends message 6 to the client's
        // own handler, with arg1 set to the current OooOo value and arg2 set to 2. For example,
        // reason 7 while OooOo holds 3 sends (6, 3, 2).
        if (reason != 0) {
            // Report the lost connection to the client's handler.
            int sequence;
            Handler handler;

            sequence = castClient.OooOo.get();
            handler = castClient.OooO0oO;
            handler.sendMessage(handler.obtainMessage(6, sequence, 2));
        }
    }

    @Override
    public final void notifyApplicationLaunched(ApplicationMetadata appMetadata, String appStatus, String sessionId, boolean wasLaunched) {
        // get() is used instead of getAndSet, so the client stays registered for later callbacks.
        CastClientImpl castClient = (CastClientImpl) listenerRef.get();

        if (castClient == null) {
            return;
        }

        castClient.applicationMetadata = appMetadata;
        // The application id comes from the metadata's OooO0O0 and is stored next to the session
        // id. notifyMuteChanged later clears both.
        castClient.lastApplicationId = appMetadata.OooO0O0;
        castClient.lastSessionId = sessionId;
        castClient.statusText = appStatus;

        // Wait until the lock is free; nothing else is done here.
        synchronized (CastClientImpl.lock) {
        }
    }

    @Override
    public final void notifyApplicationDisconnected(int reason) {
        CastClientImpl castClient = (CastClientImpl) listenerRef.get();

        if (castClient == null) {
            return;
        }

        // Wait until the lock is free; nothing else is done here.
        synchronized (CastClientImpl.listenersLock) {

        }
    }

    @Override
    public final void notifyStatusResponse(zza response) {
        CastClientImpl castClient = (CastClientImpl) listenerRef.get();

        if (castClient == null) {
            return;
        }

        CastClientImpl.logger.debug("onApplicationStatusChanged");

        // The status response goes to the client inside a DispatchTask built with the fixed
        // arguments 5 and false.
        DispatchTask dispatchTask = new DispatchTask(5, castClient, false, response);

        mainHandler.post(dispatchTask);
    }

    @Override
    public final void notifyDeviceStatus(zzab status) {
        CastClientImpl castClient = (CastClientImpl) listenerRef.get();

        if (castClient == null) {
            return;
        }

        CastClientImpl.logger.debug("onDeviceStatusChanged");

        ActionRunnable2 actionRunnable = new ActionRunnable2(5, castClient, false, status);

        mainHandler.post(actionRunnable);
    }

    @Override
    public final void notifyDeviceSettingsChanged() {
        // Nothing is changed for this callback; it is only logged.
        CastClientImpl.logger.debug("Deprecated callback: \"onStatusreceived\"");
    }

    @Override
    public final void notifyVolumeChanged(int volume) {
        CastClientImpl castClient = (CastClientImpl) listenerRef.get();

        if (castClient == null) {
            return;
        }

        // Wait until the lock is free; nothing else is done here.
        synchronized (CastClientImpl.listenersLock) {

        }
    }

    @Override
    public final void notifyMuteChanged(int mute) {
        CastClientImpl castClient = (CastClientImpl) listenerRef.get();

        if (castClient == null) {
            return;
        }

        // Both ids are cleared before the listener is notified, so code running from the posted
        // task sees no current application or session.
        castClient.lastApplicationId = null;
        castClient.lastSessionId = null;
        // Wait until the lock is free; nothing else is done here.
        synchronized (CastClientImpl.listenersLock) {

        }


        // With no castListener set, nothing is posted. Otherwise the mute value goes to a
        // MediationTaskRunnable tagged 11.
        if (castClient.castListener != null) {
            Runnable castListenerNotifier = new MediationTaskRunnable(castClient, mute, 11);

            mainHandler.post(castListenerNotifier);
        }
    }

    @Override
    public final void notifyStandbyChanged(int standby) {
        CastClientImpl castClient = (CastClientImpl) listenerRef.get();

        if (castClient == null) {
            return;
        }

        // Wait until the lock is free; nothing else is done here.
        synchronized (CastClientImpl.lock) {

        }
    }

    @Override
    public final void notifyNamespaceMessage(String namespace, String message) {
        CastClientImpl castClient = (CastClientImpl) listenerRef.get();

        if (castClient == null) {
            return;
        }

        CastClientImpl.logger.debug("Receive (type=text, ns=%s) %s", namespace, message);

        // Text messages reach the client together with their namespace through a posted
        // DispatchRunnable.
        DispatchRunnable dispatchRunnable = new DispatchRunnable(castClient, namespace, message);

        mainHandler.post(dispatchRunnable);
    }

    @Override
    public final void notifyBinaryMessage(String namespace, byte[] message) {
        CastClientImpl castClient = (CastClientImpl) listenerRef.get();

        if (castClient == null) {
            return;
        }

        // Binary messages are only logged by namespace and byte count and never reach the client.
        CastClientImpl.logger.debug("IGNORING: Receive (type=binary, ns=%s) <%d bytes>", namespace, message.length);
    }

    @Override
    public final void notifyRemoteTimestamp(long remoteTimestamp) {
        CastClientImpl castClient = (CastClientImpl) listenerRef.get();

        if (castClient == null) {
            return;
        }

        // The remote timestamp is used as the key for removing a pending request from the client.
        CastClientImpl.removePendingRequest(castClient, remoteTimestamp);
    }

    /**
     * Status-changed and error-code callbacks deliberately do nothing.
     */
    @Override
    public final void notifyStatusChanged(int status) {}

    @Override
    public final void notifyErrorCode(int errorCode) {}

    @Override
    public final void notifyRequestProgress(int status, long requestId) {
        CastClientImpl castClient = (CastClientImpl) listenerRef.get();

        if (castClient == null) {
            return;
        }

        // Only requestId selects the pending request to remove; status is ignored.
        CastClientImpl.removePendingRequest(castClient, requestId);
    }
}
