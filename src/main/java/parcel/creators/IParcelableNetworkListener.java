/*
 * Declares the network listener callbacks that ParcelableNetworkListenerProxy marshals into binder
 * transactions and ParcelableNetworkListenerStub unmarshals. Each method throws RemoteException
 * because a call can cross a process boundary, and getStatus and onResponseHeader return a value
 * read back from the reply.
 */
package parcel.creators;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.DefaultProgressEvent;
import anetwork.channel.aidl.ParcelableHeader;

public abstract interface IParcelableNetworkListener extends android.os.IInterface {

    public void onFinish(DefaultFinishEvent finishEvent) throws android.os.RemoteException;

    public byte getStatus() throws android.os.RemoteException;

    public boolean onResponseHeader(int statusCode, ParcelableHeader header) throws android.os.RemoteException;

    public void onProgress(DefaultProgressEvent progressEvent) throws android.os.RemoteException;

    public void setInputStream(IParcelableInputStream stream) throws android.os.RemoteException;
}
