/*
 * Static helpers that each make one platform call: build a RemoteUserInfo, set a window's
 * display-cutout mode, or zero a BottomAppBar's outline shadow colors.
 */
package androidx.core.view;

import android.media.session.MediaSessionManager;
import android.view.WindowManager;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class OooO0OO {
    public static MediaSessionManager.RemoteUserInfo OooO0oO(int pid, int uid, String packageName) {
        // The parameter order differs from the constructor's, with packageName moved from last to
        // first.
        return new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }

    public static void OooOOoo(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 1;
    }

    public static void OooOo0O(BottomAppBar bottomAppBar) {
        // Color 0 is fully transparent in ARGB.
        bottomAppBar.setOutlineAmbientShadowColor(0);
    }

    public static void OooOoo(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineSpotShadowColor(0);
    }
}
