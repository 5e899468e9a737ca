/*
 * Finishes the held Activity when run, on whatever thread runs it; mMode selects a branch, and
 * both the 0 case and the default call finish and return.
 */
package pay;

import android.app.Activity;

/**
 * Runnable to finish an activity.
 */
public final class FinishActivityRunnable implements Runnable {

    public final int mMode;
    public final Activity mActivity;

    public FinishActivityRunnable(Activity activity, int mode) {
        mMode = mode;
        mActivity = activity;
    }

    @Override
    public void run() {
        switch (mMode) {
            case 0:
                mActivity.finish();
                return;

            default:
                mActivity.finish();
                return;
        }

    }
}
