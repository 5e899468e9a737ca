// Stand-in for ByteDance Hume channel SDK (not served by a registry): reports no channel, as for an APK with none written.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }
}
