/*
 * Connects to the remote sign-in service and sends sign-in requests. The constructor stores the
 * settings, extras and session id. The overridden hooks supply the descriptor, the start action, a
 * fixed integer and the connection extras, and wrap the bound IBinder in a SignInServiceProxy.
 * signIn resolves the account, falling back to a stored default, builds the request parcel by hand
 * and transacts code 12. If the remote call fails, signIn delivers a failure response locally
 * through the same handler path that SignInCallbacksStub uses.
 */
package app.signin.service;

import org.json.JSONException;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.OooO00o_2;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;

import ad.gdt.nativead.DispatchTask;

import api.client.BrokerClient;
import api.client.ConnectionCallbacks;
import api.client.ConnectionFailedListener;
import api.holder.SignInCallbacksImpl;

import app.service.ConnectionCallbackAdapter;
import app.service.Preconditions;

import app.signin.store.SignInAccountStore;

import app.util.ClientSettings;

import app.telemetry.features.ParcelUtils;

public final class SignInClientImpl extends OooO00o_2 implements BrokerClient {
    public static final int DEFAULT_FLAGS = 0;

    public final ClientSettings clientSettings;
    public final Integer sessionId;
    public final boolean autoSignIn;
    public final Bundle extras;

    public SignInClientImpl(Context context, Looper looper, ClientSettings clientSettings, Bundle bundle, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
        super(context, looper, 44, clientSettings, connectionCallbacks, connectionFailedListener);
        this.autoSignIn = true;
        this.clientSettings = clientSettings;
        this.extras = bundle;
        // The session id may be null here; signIn checks it before use.
        this.sessionId = (Integer) clientSettings.sessionId;
    }

    @Override
    public final IInterface OooOO0o(IBinder iBinder) {
        SignInServiceProxy signInServiceProxy;
        // A null binder yields a null service, not a proxy.
        if (iBinder == null) {
            signInServiceProxy = null;
        } else {
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.signin.internal.ISignInService");
            // If the binder lives in this process and already is a SignInServiceProxy, it is
            // reused; otherwise a new proxy wraps the binder with the descriptor and 1.
            signInServiceProxy = localInterface instanceof SignInServiceProxy ? (SignInServiceProxy) localInterface : new SignInServiceProxy(iBinder, "com.google.android.gms.signin.internal.ISignInService", 1);
        }
        return signInServiceProxy;
    }

    @Override
    public final int OooO0oo() {
        return 12451000;
    }

    @Override
    public final String OooOOo() {
        return "com.google.android.gms.signin.service.START";
    }

    @Override
    public final String OooOOo0() {
        return "com.google.android.gms.signin.internal.ISignInService";
    }

    @Override
    public final Bundle OooOOOO() {
        ClientSettings clientSettings = this.clientSettings;
        String packageName = (String) clientSettings.packageName;
        // The package name is added only when it differs from OooO0Oo's package name. The same
        // Bundle is mutated and returned on every call, so once added the key stays.
        if (!OooO0Oo.getPackageName().equals(packageName)) {
            this.extras.putString("com.google.android.gms.signin.internal.realClientPackageName", (String) clientSettings.packageName);
        }
        return this.extras;
    }

    @Override
    public final boolean OooO0Oo() {
        // Always true, since the constructor sets it and nothing changes it.
        return this.autoSignIn;
    }

    public final void signIn(SignInCallbacks signInCallbacks) {
        Preconditions.checkNotNull(signInCallbacks, "Expecting a valid ISignInCallbacks");
        try {
            Account account = (Account) this.clientSettings.account;
            // With no account in the settings, a placeholder account with the name "<<default
            // account>>" and type com.google is used.
            if (account == null) {
                account = new Account("<<default account>>", "com.google");
            }
            GoogleSignInAccount googleSignInAccount = null;
            // Only the placeholder triggers the lookup of a stored default sign-in account; an
            // explicit account is sent without one.
            if ("<<default account>>".equals(account.name)) {
                SignInAccountStore signInAccountStore = SignInAccountStore.getInstance(this.OooO0Oo);
                String defaultAccountId = signInAccountStore.getString("defaultGoogleSignInAccount");
                if (!TextUtils.isEmpty(defaultAccountId)) {
                    // The key is "googleSignInAccount:" plus the stored id, for example
                    // "googleSignInAccount:123"; the capacity is only a size hint.
                    StringBuilder sb = new StringBuilder(20 + String.valueOf(defaultAccountId).length());
                    sb.append("googleSignInAccount");
                    sb.append(":");
                    sb.append(defaultAccountId);
                    String accountJson = signInAccountStore.getString(sb.toString());
                    if (accountJson != null) {
                        try {
                            // If the JSON fails to parse, googleSignInAccount stays null and the
                            // request is still sent without a stored account.
                            googleSignInAccount = GoogleSignInAccount.OooO0o0(accountJson);
                        } catch (JSONException ignored) {
                        }
                    }
                }
            }
            Integer sessionIdValue = this.sessionId;
            // The session id must be set before unboxing on the next line; this happens before any
            // parcel is obtained.
            Preconditions.requireNonNull(sessionIdValue);
            zat resolveRequest = new zat(2, account, sessionIdValue.intValue(), googleSignInAccount);
            com.google.android.gms.internal.cast.OooO00o_2 service = (SignInServiceProxy) OooOOOo();
            zai signInRequest = new zai(1, resolveRequest);
            Parcel data = Parcel.obtain();
            // The write order is interface token, a 1 meaning a request object follows, the
            // request, then the callbacks binder, and it must match what the service reads.
            data.writeInterfaceToken(service.OooO0Oo);
            int marker = ParcelUtils.INIT_MARKER;
            data.writeInt(1);
            signInRequest.writeToParcel(data, 0);
            // The callbacks must be a SignInCallbacksStub. A ClassCastException here is not
            // caught, because only RemoteException is handled below.
            data.writeStrongBinder((SignInCallbacksStub) signInCallbacks);
            Parcel reply = Parcel.obtain();
            // Both parcels are recycled in finally, so they return to the pool even when transact
            // or readException throws.
            try {
                service.OooO0OO.transact(12, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (RemoteException e) {
            // The remote failure is turned into a local result, so the caller's callbacks still
            // get a response.
            Log.w("SignInClientImpl", "Remote service probably died when signIn is called");
            try {
                // keeps the RemoteException handler below legal for the compiler
                if (false) {
                    throw (RemoteException) null;
                }
                // Builds a failure ConnectionResult with code 8 and wraps it in a zak, as the
                // remote side would send.
                ConnectionResult connectionResult = new ConnectionResult(8, null);
                zak signInResponse = new zak(1, connectionResult, null);
                // The same SignInCallbacksImpl cast and DispatchTask posting as code 8 in
                // SignInCallbacksStub, so callbacks see the failure on their handler thread.
                SignInCallbacksImpl callbacksImpl = (SignInCallbacksImpl) signInCallbacks;
                DispatchTask task = new DispatchTask(callbacksImpl, signInResponse, 9);
                callbacksImpl.handler.post(task);
            } catch (RemoteException ignored) {
                Log.wtf("SignInClientImpl", "ISignInCallbacks#onSignInComplete should be executed from the same process, unexpected RemoteException.", e);
            }
        }
    }

    public final void connectForSignIn() {
        // Starts the connection by passing OooO0oO an adapter that wraps this client.
        OooO0oO(new ConnectionCallbackAdapter(this));
    }

}
