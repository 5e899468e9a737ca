/*
 * Empty binder interface typing RemoteNetworkGetterStub; it declares no methods beyond IInterface.
 */
package parcel.creators;

public abstract interface IRemoteNetworkGetter extends android.os.IInterface {}
