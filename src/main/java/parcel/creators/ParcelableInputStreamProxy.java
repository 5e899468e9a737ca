/*
 * Client-side wrapper that holds a remote input-stream binder and only exposes that binder.
 */
package parcel.creators;

public final class ParcelableInputStreamProxy implements IParcelableInputStream {

    public android.os.IBinder remote;

    @Override
    public android.os.IBinder asBinder() {
        return remote;
    }
}
