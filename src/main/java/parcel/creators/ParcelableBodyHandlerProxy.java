/*
 * Client-side proxy that sends a byte buffer to a remote body handler over binder and copies the
 * returned contents back into the caller's array.
 */
package parcel.creators;

import android.os.Parcel;

public final class ParcelableBodyHandlerProxy implements IParcelableBodyHandler {

    /**
     * Must be assigned before readIntoBuffer is called, since every call transacts on it.
     */
    public android.os.IBinder remote;

    public int readIntoBuffer(byte[] temp) throws android.os.RemoteException {
        int _result = 0;
        android.os.Parcel _data = Parcel.obtain();
        android.os.Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("anetwork.channel.aidl.ParcelableBodyHandler");
            _data.writeByteArray(temp);
            // Transaction 1 is synchronous (flags 0). The reply carries an int result followed by
            // the buffer, which readByteArray copies into temp, so the returned array must have
            // temp's length or Parcel throws.
            remote.transact(1, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt();
            _reply.readByteArray(temp);
        } finally {
            _reply.recycle();
            _data.recycle();
        }
        return _result;
    }

    @Override
    public android.os.IBinder asBinder() {
        return remote;
    }
}
