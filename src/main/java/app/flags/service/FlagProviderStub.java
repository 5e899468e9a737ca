/*
 * Dispatches incoming Binder calls to a flag provider. Codes 1 to 5 each read their arguments from
 * the parcel in a fixed order, call the matching FlagAccessor method on this same object, then
 * write writeNoException followed by the result. Code 1 hands over a binder-derived interface for
 * initialization. Codes 2 to 5 read a flag name, a typed default and a trailing int, and return a
 * boolean, int, long or string value.
 */
package app.flags.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.flags.provider.FlagAccessor;
import app.flags.provider.FlagProviderBase;
import app.remote.BinderHelper;

/**
 * Subclasses must also extend FlagProviderBase; otherwise the cast in onTransact throws
 * ClassCastException on the first handled call.
 */
public abstract class FlagProviderStub extends Binder implements IInterface {

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // codes above LAST_CALL_TRANSACTION are offered to Binder's own handling first
        if (code > 16777215) {
             if (super.onTransact(code, data, reply, flags)) {
                 return true;
             }
        } else {
            // Throws if the caller's interface token does not match this binder's descriptor, so
            // no arguments are read from a foreign parcel.
            data.enforceInterface(getInterfaceDescriptor());
        }
        FlagAccessor flagAccessor = (FlagProviderBase) this;
        switch (code) {
            case 1: {
                // Turns the strong binder in the parcel into an interface through BinderHelper
                // before passing it to init; nothing is returned except the no-exception marker.
                flagAccessor.init(BinderHelper.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            }
            case 2: {
                String name = data.readString();
                int noFlags = FlagDefaults.NO_FLAGS;
                // Java evaluates the arguments left to right, so the parcel is read as name, then
                // the default as an int, then the trailing int; a nonzero int means true.
                boolean booleanFlagValue = flagAccessor.getBooleanFlagValue(name, data.readInt() != 0, data.readInt());
                reply.writeNoException();
                // The boolean goes back as an int: 1 for true, 0 for false.
                reply.writeInt(booleanFlagValue ? 1 : 0);
                return true;
            }
            case 3: {
                int intFlagValue = flagAccessor.getIntFlagValue(data.readString(), data.readInt(), data.readInt());
                reply.writeNoException();
                reply.writeInt(intFlagValue);
                return true;
            }
            case 4: {
                long longFlagValue = flagAccessor.getLongFlagValue(data.readString(), data.readLong(), data.readInt());
                reply.writeNoException();
                reply.writeLong(longFlagValue);
                return true;
            }
            case 5: {
                // A null default or result travels through readString and writeString like any
                // other string value.
                String stringFlagValue = flagAccessor.getStringFlagValue(data.readString(), data.readString(), data.readInt());
                reply.writeNoException();
                reply.writeString(stringFlagValue);
                return true;
            }
            default:
                // Unknown codes, including high codes that Binder's own handling did not claim,
                // leave the reply untouched and report the call as not handled.
                return false;
        }
    }
}
