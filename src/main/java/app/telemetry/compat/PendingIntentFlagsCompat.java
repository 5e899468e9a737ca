/*
 * Computes once, when the class loads, the mutable pending-intent flag for the running platform,
 * or 0 where no such flag applies.
 */
package app.telemetry.compat;

import android.os.Build;

public abstract class PendingIntentFlagsCompat {

    // PendingIntent.FLAG_MUTABLE on Android 12 and on its previews that still report API 30
    public static final int PENDING_INTENT_MUTABLE_FLAG;
    static {
        // Below API 30 neither branch runs, so the value stays 0.
        int flag = 0;
        if (Build.VERSION.SDK_INT >= 31) {
            flag = 33554432;
        } else if (Build.VERSION.SDK_INT >= 30) {
            String codeName = Build.VERSION.CODENAME;
            // Only a single-letter codename from S to Z counts. For example, "S" on API 30 yields
            // the flag, while "REL" has three letters and yields 0.
            if (codeName.length() == 1 && codeName.charAt(0) >= 'S' && codeName.charAt(0) <= 'Z') {
                flag = 33554432;
            } else {
                flag = 0;
            }
        }
        PENDING_INTENT_MUTABLE_FLAG = flag;
    }

}
