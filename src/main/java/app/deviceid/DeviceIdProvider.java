/*
 * Reads a device identifier from a system device-ID service through raw Binder transactions, and
 * also keeps a weak set of lifecycle listeners. getChannelId binds the service on its first call.
 * On each call it sends an int query (code 3), and only a nonzero reply lets it read a string
 * (code 1). The lifecycle side replays the current state to each newly added listener and fans out
 * onStart through notifyStarted.
 */
package app.deviceid;

import util.ChannelIdProvider;

import zui.DeviceIdInterfaceProxy;
import zui.DeviceIdInterface;

import zuiclient.ZuiDeviceIdHolder;
import zuiclient.ZuiDeviceIdServiceConnection;

import common.CollectionUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import lifecycle.LifecycleHost;
import lifecycle.LifecycleListener;

public final class DeviceIdProvider
        implements ChannelIdProvider, LifecycleHost {

    /**
     * A set of LifecycleListener backed by a WeakHashMap, so a listener nobody else references can
     * drop out without removeListener. It is declared Object, hence the casts to Set.
     */
    public Object listeners;

    /**
     * Holder created on the first getChannelId call. It carries the context and connection used to
     * bind, and the service field that later calls read.
     */
    public Object holder;

    public boolean serviceBound;

    public boolean serviceInitialized;

    public boolean bound;

    public boolean initialized;

    public DeviceIdProvider() {
        listeners = Collections.newSetFromMap(new WeakHashMap());
    }

    public void notifyStarted() {
        initialized = true;
        // The loop iterates over a snapshot array rather than the live set, so a listener that
        // adds or removes listeners from onStart does not change the collection mid-loop.
        Object elements[] = CollectionUtil.getSnapshot((Set)listeners).toArray();

        for (int i = 0; i < ((Object[]) (elements)).length; i++) {
            LifecycleListener lifecyclelistener = (LifecycleListener) elements[i];

            lifecyclelistener.onStart();
        }

    }



    @Override
    public void addListener(LifecycleListener lifecycleListener) {
        ((Set) listeners).add(lifecycleListener);
        // State is replayed in priority order. bound wins, giving onDestroy; otherwise onStart
        // once notifyStarted has run; otherwise onStop.
        if (bound) {
            lifecycleListener.onDestroy();
        } else if (initialized) {
            lifecycleListener.onStart();
        } else {
            lifecycleListener.onStop();
        }
    }

    @Override
    public void removeListener(LifecycleListener lifecyclelistener) {
        ((Set) listeners).remove(lifecyclelistener);
    }

    @Override
    public String getChannelId(Context context) {
        if (context == null) {
            return null;
        }
        // Binds only once per instance. serviceInitialized is set even when bindService returns
        // false, so a failed bind is not retried and every later call returns null.
        if (!serviceInitialized) {
            // 绑定 ZUI 设备标识服务
            ZuiDeviceIdHolder holder = new ZuiDeviceIdHolder(0);
            this.holder = holder;
            holder.context = context;
            holder.connection = new ZuiDeviceIdServiceConnection(holder);
            Intent intent = new Intent();
            intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
            // Flag 1 is Context.BIND_AUTO_CREATE. Binding completes through a later callback, so
            // the holder's service can still be null on this same call; then both transactions are
            // skipped and null is returned.
            serviceBound = ((Context) holder.context).bindService(intent, (ZuiDeviceIdServiceConnection) holder.connection, 1);
            serviceInitialized = true;
        }
        if (serviceBound) {
            ZuiDeviceIdHolder zuideviceidholder = (ZuiDeviceIdHolder) holder;
            // A null service or a RemoteException leaves this false, which skips the string read.
            boolean supported = false;
            try {
                DeviceIdInterface deviceIdInterface = (DeviceIdInterface) zuideviceidholder.service;
                if (deviceIdInterface != null) {
                    DeviceIdInterfaceProxy deviceIdInterfaceProxy = (DeviceIdInterfaceProxy)deviceIdInterface;
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    try {
                        parcel.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                        // The request carries only the interface token. readException surfaces an
                        // exception written by the service before the int reply is read.
                        deviceIdInterfaceProxy.remote.transact(3, parcel, parcel1, 0);
                        parcel1.readException();
                        supported = parcel1.readInt() != 0;
                    } finally {
                        parcel1.recycle();
                        parcel.recycle();
                    }
                }
            } catch (RemoteException remoteexception1) {
                supported = false;
            }
            if (supported) {
                zuideviceidholder = (ZuiDeviceIdHolder) holder;
                if ((Context) zuideviceidholder.context == null)
                    throw new IllegalArgumentException("Context is null, must be new OpenDeviceId first");
                try {
                    DeviceIdInterface deviceIdInterface = (DeviceIdInterface) zuideviceidholder.service;
                    if (deviceIdInterface != null) {
                        DeviceIdInterfaceProxy deviceIdInterfaceProxy = (DeviceIdInterfaceProxy)deviceIdInterface;
                        Parcel parcel = Parcel.obtain();
                        Parcel parcel1 = Parcel.obtain();
                        String string;
                        try {
                            parcel.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                            // Same pattern with code 1. The reply string, which may be null, is
                            // returned directly.
                            deviceIdInterfaceProxy.remote.transact(1, parcel, parcel1, 0);
                            parcel1.readException();
                            string = parcel1.readString();
                        } finally {
                            parcel1.recycle();
                            parcel.recycle();
                        }
                        return string;
                    }
                } catch (RemoteException remoteexception) {
                    remoteexception.printStackTrace();
                }
            }
        }
        return null;
    }

    public DeviceIdProvider(int i) {
    }
}
