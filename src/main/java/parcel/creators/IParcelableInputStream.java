/*
 * Empty binder interface that types the input-stream proxy and stub; the stub handles all
 * transactions.
 */
package parcel.creators;

public abstract interface IParcelableInputStream extends android.os.IInterface {}
