/*
 * Runnable that starts an ad load on its AdLoader with the stored slot values, then removes this
 * class's name from ClassNameRegistry, keyed by the application context of the stored Context.
 */
package ks.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

public final class AdLoadTask implements Runnable {
    public final AdLoader loader;
    public final MediationAdSlotValueSet slotValues;
    public final Context context;

    public AdLoadTask(AdLoader loader, MediationAdSlotValueSet slotValues, Context context) {
        this.loader = loader;
        this.slotValues = slotValues;
        this.context = context;
    }

    @Override
    public final void run() {
        AdLoader loader = this.loader;
        MediationAdSlotValueSet slotValues = this.slotValues;
        loader.loadAd(slotValues);
        String name = AdLoadTask.class.getName();
        // Unregistering runs only after loadAd returns, so an exception from loadAd skips it and
        // leaves the name registered.
        ClassNameRegistry.unregister(this.context.getApplicationContext(), name);
    }
}
