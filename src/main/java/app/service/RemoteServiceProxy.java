/*
 * Client-side binder proxy that sends numbered transactions through inherited helpers and reads
 * one value back from each reply.
 */
package app.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.remote.BinderHelper;
import app.remote.RemoteInterface;
import com.google.android.gms.internal.cast.OooO00o_2;

/**
 * Binder proxy for {@link ServiceApi}: transaction 1 returns a remote object, transaction 2 an int.
 */
public final class RemoteServiceProxy extends OooO00o_2 implements ServiceApi {
    @Override
    public final RemoteInterface getService() throws RemoteException {
        Parcel reply = OooOOo(OooOo0O(), 1);
        // The value is read before the reply parcel is recycled, because a recycled parcel must
        // not be read.
        RemoteInterface remoteInterface = BinderHelper.asRemoteInterface(reply.readStrongBinder());
        reply.recycle();
        return remoteInterface;
    }

    @Override
    public final int getVersion() throws RemoteException {
        Parcel reply = OooOOo(OooOo0O(), 2);
        int remoteVersion = reply.readInt();
        reply.recycle();
        return remoteVersion;
    }

    /**
     * The binder, descriptor and index pass unchanged to the superclass.
     */
    public RemoteServiceProxy(IBinder binder, String descriptor, int index) {
        super(binder, descriptor, index);
    }
}
