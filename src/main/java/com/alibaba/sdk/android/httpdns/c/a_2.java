/*
 * Tracks the device's current network kind as a process-wide singleton. c reads the active
 * connection from ConnectivityManager and stores a numeric type code plus a label built from it,
 * and the getters return those cached values. Until c is first called, the code stays 0 and the
 * label stays "UNKNOWN". Later connectivity changes are not seen until c runs again.
 */
package com.alibaba.sdk.android.httpdns.c;

import util.GMAdEventHelper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class a_2 {
    private int networkType;
    private String q;

    private a_2() {
        this.networkType = 0;
        this.q = "UNKNOWN";
    }

    /**
     * The nested holder creates the single instance when it is first touched, so a() builds it
     * once through JVM class initialization.
     */
    public static final class a_3 {
        private static final a_2 b = new a_2();

        public static a_2 b() {
            return b;
        }
    }

    public static a_2 a() {
        return a_3.b();
    }

    private void d(Context context) {
        this.networkType = a(context);
        // The label is built from the code just computed, so both fields must be refreshed
        // together here.
        this.q = GMAdEventHelper.withPrefix(this.networkType, "sp_");
    }

    // 1 = Wi-Fi, 2/3/4 = 2G/3G/4G mobile, 0 = other or unknown, 255 = not connected.
    private int a(Context context) {
        try {
            ConnectivityManager systemService = (ConnectivityManager) context.getSystemService("connectivity");
            if (systemService == null) {
                return 0;
            }
            NetworkInfo activeNetworkInfo = systemService.getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                // No active network counts as not connected, hence 255 rather than 0.
                return 255;
            }
            if (activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
                // Type 1 is ConnectivityManager.TYPE_WIFI. Type 0, checked next, is TYPE_MOBILE,
                // whose subtype decides the generation.
                if (activeNetworkInfo.getType() == 1) {
                    return 1;
                }
                if (activeNetworkInfo.getType() != 0) {
                    return 0;
                }
                // Subtypes are TelephonyManager network types. For example, 13 (LTE) gives 4 and 1
                // (GPRS) gives 2.
                switch (activeNetworkInfo.getSubtype()) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                        return 2;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 15:
                        return 3;
                    case 13:
                        return 4;
                    default:
                        return 0;
                }
            }
        } catch (Exception e) {
        }
        // Reached when a network exists but is not available or not connected, or when a lookup
        // throws.
        return 255;
    }

    public void c(Context context) {
        d(context);
    }

    public int getNetworkType() {
        return this.networkType;
    }

    /**
     * True only for Wi-Fi, as seen at the last call to c.
     */
    public boolean h() {
        return this.networkType == 1;
    }

    public String i() {
        return this.q;
    }
}
