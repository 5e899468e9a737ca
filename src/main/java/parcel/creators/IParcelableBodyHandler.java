/*
 * Empty binder interface for the body handler; it adds no methods to IInterface.
 */
package parcel.creators;

public abstract interface IParcelableBodyHandler extends android.os.IInterface {}
