// Stand-in for hjq XXPermissions (not served by a registry): tells whether runtime permissions are granted, via ContextCompat.checkSelfPermission.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class XXPermissions {

    /** 所有给出的权限都已授予才为 true。 */
    public static boolean isGranted(Context context, String[]... permissions) {
        for (String[] group : permissions) {
            for (String permission : group) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
