/*
 * Binder service that hands out one of two RemoteNetworkStub binders held by a NetworkService,
 * chosen by an int type sent in transaction 1.
 */
package parcel.creators;

import anetwork.channel.aidl.NetworkService;

import app.network.aidl.RemoteNetworkStub;

public final class RemoteNetworkGetterStub extends android.os.Binder implements IRemoteNetworkGetter {

    public final NetworkService networkService;

    public RemoteNetworkGetterStub(NetworkService networkService) {
        this.networkService = networkService;
        // Attaching the descriptor lets queryLocalInterface on this binder return this object to
        // in-process callers.
        this.attachInterface(this, "anetwork.channel.aidl.IRemoteNetworkGetter");
    }

    @Override
    public android.os.IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION -> {
                reply.writeString("anetwork.channel.aidl.IRemoteNetworkGetter");
                return true;
            }
            case 1 -> {
                data.enforceInterface("anetwork.channel.aidl.IRemoteNetworkGetter");
                // The type is read right after the descriptor, matching the order the caller
                // writes them.
                int networkType = data.readInt();
                RemoteNetworkStub remoteNetworkStub = null;
                // type 1 selects the first remote network, any other value the second
                if (networkType == 1) {
                    remoteNetworkStub = this.networkService.OooO0OO;
                } else {
                    remoteNetworkStub = this.networkService.OooO0Oo;
                }
                reply.writeNoException();
                // When the chosen field is null a null binder is written, which the caller reads
                // back as null.
                reply.writeStrongBinder(remoteNetworkStub != null ? remoteNetworkStub : null);
                return true;
            }
            default -> {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
