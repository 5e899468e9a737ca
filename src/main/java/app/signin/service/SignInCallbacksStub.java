/*
 * Receives sign-in callback transactions from the remote service. For codes 3, 4, 6, 7 and 9 it
 * reads the expected parcelables and discards them. For code 8 it reads the sign-in response and
 * posts it to the callback implementation's handler. Every handled code ends with
 * writeNoException, and unknown codes return false.
 */
package app.signin.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import ad.gdt.nativead.DispatchTask;

import api.holder.SignInCallbacksImpl;

import app.telemetry.features.ParcelUtils;

public abstract class SignInCallbacksStub extends Binder implements SignInCallbacks, IInterface {

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // codes above LAST_CALL_TRANSACTION are offered to Binder's own handling first
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // A token mismatch throws before any parcelable is read.
            data.enforceInterface(getInterfaceDescriptor());
        }
        switch (code) {
            case 3:
                // The parcelables are still read in order even though their values are unused,
                // which keeps the parcel position consistent for the sender's layout.
                ParcelUtils.readParcelable(data, ConnectionResult.CREATOR);
                ParcelUtils.readParcelable(data, zaa.CREATOR);
                break;
            case 4:
                ParcelUtils.readParcelable(data, Status.CREATOR);
                break;
            case 6:
                ParcelUtils.readParcelable(data, Status.CREATOR);
                break;
            case 7:
                ParcelUtils.readParcelable(data, Status.CREATOR);
                ParcelUtils.readParcelable(data, GoogleSignInAccount.CREATOR);
                break;
            // Only this code acts on its data. The response is wrapped in a DispatchTask with 9
            // and posted to the handler, so the work runs on the handler's thread instead of the
            // Binder thread.
            case 8: {
                zak signInResponse = (zak) ParcelUtils.readParcelable(data, zak.CREATOR);
                // The stub must be a SignInCallbacksImpl; any other subclass throws
                // ClassCastException here.
                SignInCallbacksImpl callbacksImpl = (SignInCallbacksImpl) this;
                DispatchTask task = new DispatchTask(callbacksImpl, signInResponse, 9);
                callbacksImpl.handler.post(task);
                break;
            }
            case 9:
                ParcelUtils.readParcelable(data, zag.CREATOR);
                break;
            default:
                // Returns before writeNoException, so the reply stays empty for unhandled codes.
                return false;
        }
        // Reached only by the handled codes, which all share this one success marker.
        reply.writeNoException();
        return true;
    }

}
