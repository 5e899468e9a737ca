/*
 * Loads an ad through its ViewAdHolder on whichever thread runs this Runnable. It passes along the
 * context, retry count and reload flag captured at construction, then records a sampled preference
 * keyed by this class's name.
 */
package ad.gdt.nativead;

import android.content.Context;

public final class DelayedInvoker
implements Runnable {
    public final boolean forceReload;
    public final int retryCount;
    public final ViewAdHolder owner;
    public final Context appContext;

    public DelayedInvoker(ViewAdHolder viewAdHolder, Context context, int retryCount, boolean forceReload) {
        this.owner = viewAdHolder;
        this.appContext = context;
        this.retryCount = retryCount;
        this.forceReload = forceReload;
    }

    @Override
    public final void run() {
        {
            ViewAdHolder viewAdHolder = this.owner;
            Context context = this.appContext;
            int retries = this.retryCount;
            boolean isLocationDiff = this.forceReload;
            viewAdHolder.loadAd(context, retries, isLocationDiff);
        }
        // The preference is written only after loadAd returns, so an exception thrown from loadAd
        // skips it.
        String className = DelayedInvoker.class.getName();
        AdThreads.saveSampledPref(this.appContext, className);
    }
}
