/*
 * Client-side listener proxy. Each method writes the interface descriptor and its arguments,
 * transacts synchronously with a fixed code (1 progress, 2 finish, 3 header, 4 input stream, 5
 * status), rethrows any remote exception via readException, then recycles both parcels in finally.
 * The codes and argument order must match the switch in ParcelableNetworkListenerStub, which
 * decodes them in the same sequence.
 */
package parcel.creators;

import android.os.Parcel;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.DefaultProgressEvent;
import anetwork.channel.aidl.ParcelableHeader;

public final class ParcelableNetworkListenerProxy implements IParcelableNetworkListener {

    /**
     * Must be assigned before any callback is sent, since every method transacts on it.
     */
    public android.os.IBinder remote;

    @Override
    public void onFinish(DefaultFinishEvent finishEvent) throws android.os.RemoteException {
        android.os.Parcel _data = Parcel.obtain();
        android.os.Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
            // A nullable parcelable is sent as a presence flag (1 or 0) followed by its body only
            // when present; the stub reads the flag first to decide whether to unparcel.
            if (finishEvent != null) {
                _data.writeInt(1);
                finishEvent.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            // Flags 0 makes the call block until the listener side returns, so a remote exception
            // surfaces here through readException.
            remote.transact(2, _data, _reply, 0);
            _reply.readException();
        } finally {
            // Both parcels are recycled even when the transaction or readException throws,
            // returning them to the pool.
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public byte getStatus() throws android.os.RemoteException {
        byte _result = 0;
        android.os.Parcel _data = Parcel.obtain();
        android.os.Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
            remote.transact(5, _data, _reply, 0);
            _reply.readException();
            // The status byte follows the no-exception marker in the reply.
            _result = _reply.readByte();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public boolean onResponseHeader(int statusCode, ParcelableHeader header) throws android.os.RemoteException {
        boolean _result = false;
        android.os.Parcel _data = Parcel.obtain();
        android.os.Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
            // The status code goes before the header's presence flag; the stub reads them in that
            // order.
            _data.writeInt(statusCode);
            if (header != null) {
                _data.writeInt(1);
                header.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            remote.transact(3, _data, _reply, 0);
            _reply.readException();
            // Any nonzero int counts as true. ParcelableNetworkListenerStub always writes 0, so
            // against it this returns false.
            _result = 0 != _reply.readInt();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public void onProgress(DefaultProgressEvent progressEvent) throws android.os.RemoteException {
        android.os.Parcel _data = Parcel.obtain();
        android.os.Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
            if (progressEvent != null) {
                _data.writeInt(1);
                progressEvent.writeToParcel(_data, 0);
            } else {
                _data.writeInt(0);
            }
            remote.transact(1, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void setInputStream(IParcelableInputStream stream) throws android.os.RemoteException {
        android.os.Parcel _data = Parcel.obtain();
        android.os.Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("anetwork.channel.aidl.ParcelableNetworkListener");
            // Only the stream's binder crosses the boundary, and a null stream becomes a null
            // binder. The stub turns it back into the local object or a new proxy.
            _data.writeStrongBinder((stream != null) ? stream.asBinder() : null);
            remote.transact(4, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public android.os.IBinder asBinder() {
        return remote;
    }
}
