/*
 * Fetches an open identifier from the bound service of a separate identity app. The first call
 * checks that the app's package is installed with a version code of at least 1, and records the
 * result in static CookieUtils flags. Later calls return null if that check failed. Otherwise the
 * method binds the service if needed, waits up to three seconds on the connection's lock, and
 * reads the identifier through takeOpenId. It must run off the main thread, and calls are
 * serialized on the shared connection object.
 */
package app.deviceid;

import app.callback.CookieUtils;

import openid.OpenIdServiceConnection;
import openid.OpenIdInterface;
import openid.OpenIdConnection;
import openid.OpenIdConnectionHolder;

import util.ChannelIdProvider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;

public final class HeytapOaidProvider implements ChannelIdProvider {
    /**
     * Per-instance guard for the package check; the result itself is kept in static CookieUtils
     * fields.
     */
    public boolean initialized;

    @Override // util.ChannelIdProvider
    public String getChannelId(Context aContext) {
        if (aContext == null) {
            return null;
        }
        if (!this.initialized) {
            OpenIdConnection connection = OpenIdConnectionHolder.connection;
            Context applicationContext = aContext.getApplicationContext();
            connection.getClass();
            boolean active = false;
            try {
                PackageInfo packInfo = applicationContext.getPackageManager().getPackageInfo("com.heytap.openid", 0);
                // API 28 added getLongVersionCode and deprecated versionCode, hence the split.
                // Missing package info or a version code below 1 leaves active false.
                if (Build.VERSION.SDK_INT < 28 ? !(packInfo == null || packInfo.versionCode < 1) : !(packInfo == null || packInfo.getLongVersionCode() < 1)) {
                    active = true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            CookieUtils.cookieSyncPending = active;
            CookieUtils.initialized = true;
            this.initialized = true;
        }
        boolean z = CookieUtils.initialized;
        if (!z) {
            throw new RuntimeException("SDK Need Init First!");
        }
        // When the package check failed, the method returns null without binding.
        if (!CookieUtils.cookieSyncPending) {
            return null;
        }
        if (!z) {
            throw new RuntimeException("SDK Need Init First!");
        }
        OpenIdConnection openIdConnection = OpenIdConnectionHolder.connection;
        Context applicationContext2 = aContext.getApplicationContext();
        synchronized (openIdConnection) {
            try {
                // The wait below blocks for up to three seconds, so main-thread calls are refused.
                // This IllegalStateException is not caught by the RemoteException handler and
                // reaches the caller.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw new IllegalStateException("Cannot run on MainThread");
                } else if ((OpenIdInterface) openIdConnection.service == null) {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
                    intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                    // Flag 1 is BIND_AUTO_CREATE. If bindService returns false, there is no wait.
                    // wait(3000) returns on a notify or on timeout, and an interrupt is printed
                    // and ignored.
                    if (applicationContext2.bindService(intent, (OpenIdServiceConnection) openIdConnection.serviceConnection, 1)) {
                        synchronized (openIdConnection.lock) {
                            try {
                                openIdConnection.lock.wait(3000L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // If there is still no service after the wait, the result is an empty string,
                    // distinct from the null returned when the package check failed.
                    return (OpenIdInterface) openIdConnection.service == null ? "" : openIdConnection.takeOpenId(applicationContext2);
                } else {
                    return openIdConnection.takeOpenId(applicationContext2);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
