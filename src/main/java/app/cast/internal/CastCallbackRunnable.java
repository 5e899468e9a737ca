/*
 * Applies one connection event from the controller callbacks to the shared CastDevice2 state and
 * then tells every registered channel about it, with the type field choosing the event.
 * DeviceControllerCallbacks builds each instance and posts it to the device's handler, so the
 * state changes and notifications run on that handler's thread. Every branch that walks
 * device.channels holds that list's monitor while doing so. Device state is always updated before
 * the listeners hear of the change, so a listener that reads the device sees the new state.
 */
package app.cast.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.cast.OooO00o_2;

import java.util.List;

import cast.framework.ipc.CastLog;
import cast.framework.ipc.ConnectionNotifier;
import cast.framework.ipc.DeviceStub;
import cast.framework.ipc.ICastRouteEvents;

/**
 * Holds no state of its own beyond three final fields set at construction, so each instance
 * describes exactly one event.
 */
public final class CastCallbackRunnable implements Runnable {
    public final int type;
    /**
     * Used only to reach its device field, the CastDevice2 that every branch reads or writes.
     */
    public final DeviceControllerCallbacks callbacks;
    /**
     * The status or error code as received from the controller; each branch decides how to
     * interpret it.
     */
    public final int code;

    public CastCallbackRunnable(DeviceControllerCallbacks callbacks, int code, int type) {
        this.type = type;
        this.callbacks = callbacks;
        this.code = code;
    }

    @Override
    public final void run() {
        // type selects the callback: 0 status listener, 1 disconnected, 2 suspended, otherwise connection result
        switch (this.type) {
            case 0: {
                // notifyMuteChanged posts type 0 only when statusListener was non-null at the
                // moment it posted.
                callbacks.device.statusListener.onStatusChanged(code);
                return;
            }
            case 1: {
                DeviceControllerCallbacks callbacks = this.callbacks;
                int code = this.code;
                CastDevice2 device = callbacks.device;
                // Clears session-related state so that nothing from the lost session survives: the
                // codes go back to -1, the metadata and session id to null, the volume to 0 and
                // muted to false.
                device.statusCode = -1;
                device.errorCode = -1;
                device.applicationMetadata = null;
                device.sessionId = null;
                device.volume = 0.0d;
                device.resetStates();
                device.muted = false;
                device.statusText = null;
                CastDevice2 device2 = callbacks.device;
                // State 1 is the value that ChannelCall treats as "Not active connection", so any
                // later channel send is refused.
                device2.connectionState = 1;
                // Locks the channels list, which is also the lock the suspended and
                // connection-result branches take while iterating.
                synchronized (device2.channels) {
                    for (ConnectionNotifier connector : (List<ConnectionNotifier>) callbacks.device.channels) {
                        ICastRouteEvents listener = connector.session.callback;
                        if (listener != null) {
                            try {
                                ConnectionResult result = new ConnectionResult(code);
                                OooO00o_2 stub = (DeviceStub) listener;
                                Parcel parcel = stub.OooOo0O();
                                com.google.android.gms.internal.cast.o0ooOOo_2.OooO0OO(parcel, result);
                                stub.OooOoOO(parcel, 3);
                            } catch (RemoteException ex) {
                                CastLog.logger.logDebugWithThrowable(ex, "Unable to call %s on %s.", "onDisconnected", ICastRouteEvents.class.getSimpleName());
                            }
                        }
                    }
                }
                // Runs only after every listener has been told, so the per-device disconnect
                // handling cannot interrupt the notification loop.
                callbacks.device.handleDisconnected();
                CastDevice2 device3 = callbacks.device;
                device3.dispatchPending(device3.pendingCallback);
                return;
            }
            case 2: {
                DeviceControllerCallbacks callbacks = this.callbacks;
                int code = this.code;
                CastDevice2 device3 = callbacks.device;
                // State 3 marks the connection as suspended; it is neither the active state 2 nor
                // the inactive state 1.
                device3.connectionState = 3;
                synchronized (device3.channels) {
                    for (ConnectionNotifier connector : (List<ConnectionNotifier>) callbacks.device.channels) {
                        ICastRouteEvents listener = connector.session.callback;
                        if (listener != null) {
                            try {
                                OooO00o_2 stub = (DeviceStub) listener;
                                Parcel parcel = stub.OooOo0O();
                                // Unlike the disconnect and failure paths, the raw code is written
                                // as a plain int and is not wrapped in a ConnectionResult.
                                parcel.writeInt(code);
                                stub.OooOoOO(parcel, 2);
                            } catch (RemoteException ex) {
                                CastLog.logger.logDebugWithThrowable(ex, "Unable to call %s on %s.", "onConnectionSuspended", ICastRouteEvents.class.getSimpleName());
                            }
                        }
                    }
                }
                return;
            }
            default: {
                DeviceControllerCallbacks callbacks = this.callbacks;
                int code = this.code;
                // A code of 0 means the connection succeeded. For example, code 0 sets state 2 and
                // calls notifyConnected on each channel, while code 7 sets state 1 and sends
                // ConnectionResult(7) to each listener.
                if (code == 0) {
                    CastDevice2 device5 = callbacks.device;
                    device5.connectionState = 2;
                    device5.wasConnected = true;
                    device5.closed = true;
                    List temp = device5.channels;
                    synchronized (temp) {
                        for (ConnectionNotifier connector : (List<ConnectionNotifier>) callbacks.device.channels) {
                            // The success path talks to the notifier object itself rather than to
                            // its session callback, so it needs no null check or RemoteException
                            // handling.
                            connector.notifyConnected();
                        }
                    }
                } else {
                    CastDevice2 device5 = callbacks.device;
                    // Failure marks the connection inactive but, unlike type 1, leaves the other
                    // device fields unchanged and does not dispatch pendingCallback.
                    device5.connectionState = 1;
                    synchronized (device5.channels) {
                        for (ConnectionNotifier connector : (List<ConnectionNotifier>) callbacks.device.channels) {
                            ICastRouteEvents listener = connector.session.callback;
                            if (listener != null) {
                                try {
                                    ConnectionResult result = new ConnectionResult(code);
                                    OooO00o_2 stub = (DeviceStub) listener;
                                    Parcel parcel = stub.OooOo0O();
                                    com.google.android.gms.internal.cast.o0ooOOo_2.OooO0OO(parcel, result);
                                    stub.OooOoOO(parcel, 3);
                                } catch (RemoteException ex) {
                                    CastLog.logger.logDebugWithThrowable(ex, "Unable to call %s on %s.", "onConnectionFailed", ICastRouteEvents.class.getSimpleName());
                                }
                            }
                        }
                    }
                    callbacks.device.handleDisconnected();
                }
                return;
            }
        }
    }
}
