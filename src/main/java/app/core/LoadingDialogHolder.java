/*
 * State shared by the loading dialog's show and hide runnables and by the main-looper handler
 * whose messages trigger the timeout hide.
 */
package app.core;

import android.app.Activity;
import android.os.Looper;

public final class LoadingDialogHolder {
    public final Activity activity;
    public LoadingDialog dialog;
    public final MultiMessageHandler handler = new MultiMessageHandler(this, Looper.getMainLooper(), 0);
    public final String title;

    public LoadingDialogHolder(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
    }
}
