/*
 * Server side of the network listener: it decodes transaction codes 1 to 5 written by
 * ParcelableNetworkListenerProxy and forwards each to the NetworkListenerDelegate that this object
 * must be, since every case casts this. Parcelable arguments arrive behind a presence flag and are
 * rebuilt before the delegate call. Code 4 turns an incoming binder back into an
 * IParcelableInputStream, and code 5 returns the delegate's status field.
 */
package parcel.creators;

import cache.handler.NetworkListenerDelegate;

import anet.channel.util.ALog;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.DefaultProgressEvent;
import anetwork.channel.aidl.ParcelableHeader;

public abstract class ParcelableNetworkListenerStub extends android.os.Binder implements IParcelableNetworkListener {

    @Override
    public final android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        // Cases are matched by code value, not by order, so code 5 appearing first has no effect
        // on dispatch.
        switch (code) {
            case INTERFACE_TRANSACTION -> {
                reply.writeString("anetwork.channel.aidl.ParcelableNetworkListener");
                return true;
            }

            case 5 -> {
                data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                byte _result = ((NetworkListenerDelegate) this).status;
                reply.writeNoException();
                reply.writeByte(_result);
                return true;
            }

            case 2 -> {
                data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                DefaultFinishEvent finishEvent = null;
                // A zero presence flag means the proxy sent null, and the delegate receives null.
                if (data.readInt() != 0) {
                    finishEvent = DefaultFinishEvent.CREATOR.createFromParcel(data);
                }
                ((NetworkListenerDelegate) this).onFinish(finishEvent);
                reply.writeNoException();
                return true;
            }

            case 1 -> {
                data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                DefaultProgressEvent progressEvent = null;
                if (data.readInt() != 0) {
                    progressEvent = DefaultProgressEvent.CREATOR.createFromParcel(data);
                }
                ((NetworkListenerDelegate) this).onProgress(progressEvent);
                reply.writeNoException();
                return true;
            }

            case 3 -> {
                data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                int _arg0 = data.readInt();
                ParcelableHeader header = null;
                if (data.readInt() != 0) {
                    // header fields are read inline; a failed read keeps the partly filled header
                    header = new ParcelableHeader();
                    try {
                        // Within the header body a leading 1 means a map follows; the int after
                        // the map is read either way.
                        if (data.readInt() == 1) {
                            header.OooO0OO = data.readHashMap(ParcelableHeader.class.getClassLoader());
                        }
                        header.OooO0O0 = data.readInt();
                    } catch (Throwable th) {
                        ALog.e("anet.ParcelableHeader", "[readFromParcel]", null, th);
                    }
                }
                ((NetworkListenerDelegate) this).onResponseHeader(_arg0, header);
                reply.writeNoException();
                // Always replies 0 whatever onResponseHeader did, which the proxy reads as false.
                reply.writeInt(0);
                return true;
            }

            case 4 -> {
                data.enforceInterface("anetwork.channel.aidl.ParcelableNetworkListener");
                // A null binder leaves the stream null, and setInputStream still receives the
                // call.
                android.os.IBinder remoteBinder = data.readStrongBinder();
                IParcelableInputStream stream = null;
                if (remoteBinder != null) {
                    // In the same process queryLocalInterface can return the local stream object,
                    // so calls skip marshalling. Otherwise the binder is wrapped in a
                    // ParcelableInputStreamProxy.
                    android.os.IInterface localIface = remoteBinder.queryLocalInterface("anetwork.channel.aidl.ParcelableInputStream");
                    if (localIface != null && localIface instanceof IParcelableInputStream) {
                        stream = (IParcelableInputStream) localIface;
                    } else {
                        ParcelableInputStreamProxy streamProxy = new ParcelableInputStreamProxy();
                        streamProxy.remote = remoteBinder;
                        stream = streamProxy;
                    }
                }
                ((NetworkListenerDelegate) this).setInputStream(stream);
                reply.writeNoException();
                return true;
            }

            default -> {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
