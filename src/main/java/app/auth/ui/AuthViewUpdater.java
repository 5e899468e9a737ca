/*
 * Runs one of three view changes on the host, picked by the action code fixed at construction.
 * Action 0 updates the host's activity and calls OooO0OO on its a_2 target, but only when OooOOO
 * is set. Action 1 hides one view, copies a URL and shows a second view. Any other code hides the
 * same first view and shows a different one.
 */
package app.auth.ui;

import app.util.ActivityHelper;

import android.app.Activity;
import android.view.View;

import com.baidu.oauth.sdkbqt.auth.i;
import com.baidu.oauth.sdkbqt.view.a_2;

public final class AuthViewUpdater implements Runnable {
    public final int action;
    public final i host;

    public AuthViewUpdater(i host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {
        i host = this.host;
        switch (action) {
            case 0:
                if (host.OooOOO != null) {
                    ActivityHelper.update((Activity) host.getContext());
                    ((a_2) host.OooOOO.target).OooO0OO();
                    break;
                }
                break;
            case 1:
                View v = host.OooOO0;
                if (v != null)
                    v.setVisibility(8);
                host.OooO0Oo.url = (String) host.OooOOO0.url;
                View v2 = host.OooO0o;
                if (v2 != null)
                    v2.setVisibility(0);
                break;
            default:
                View v3 = host.OooOO0;
                if (v3 != null)
                    v3.setVisibility(8);
                View v4 = host.OooO0o0;
                if (v4 != null)
                    v4.setVisibility(0);
                break;
        }
    }
}
