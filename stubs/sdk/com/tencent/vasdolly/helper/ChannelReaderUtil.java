// Stand-in for Tencent VasDolly (not served by a registry): reports no channel (null), as for an APK with none written.
package com.tencent.vasdolly.helper;

import android.content.Context;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        return null;
    }
}
