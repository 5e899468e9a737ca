/*
 * Works out once, when the class loads, which mutable pending-intent flag value to use on the
 * current platform; 0 means none.
 */
package app.telemetry.features;

import android.os.Build;

public abstract class PendingIntentFlags {

    // PendingIntent.FLAG_MUTABLE on Android 12 and on its previews that still report API 30
    public static final int PENDING_INTENT_MUTABLE_FLAG;
    static {
        int flag = 0;
        if (Build.VERSION.SDK_INT >= 31) {
            flag = 33554432;
        } else if (Build.VERSION.SDK_INT >= 30) {
            String codeName = Build.VERSION.CODENAME;
            // Example: on API 30 the codename "T" passes the check, but "R" is below S and gives
            // 0; devices below API 30 keep the initial 0.
            if (codeName.length() == 1 && codeName.charAt(0) >= 'S' && codeName.charAt(0) <= 'Z') {
                flag = 33554432;
            } else {
                flag = 0;
            }
        }
        PENDING_INTENT_MUTABLE_FLAG = flag;
    }

}
