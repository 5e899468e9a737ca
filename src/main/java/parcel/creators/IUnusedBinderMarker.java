/*
 * Empty binder interface that declares no methods beyond those of IInterface.
 */
package parcel.creators;

public abstract interface IUnusedBinderMarker extends android.os.IInterface {}
