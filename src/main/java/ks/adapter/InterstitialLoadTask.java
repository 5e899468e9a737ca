/*
 * Runnable that calls InterstitialLoadHelper.loadAd with the stored slot values, then removes this
 * class's name from ClassNameRegistry.
 */
package ks.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;

public final class InterstitialLoadTask implements Runnable {
    public final InterstitialLoadHelper loader;
    public final MediationAdSlotValueSet slotValues;
    public final Context context;

    public InterstitialLoadTask(InterstitialLoadHelper loader, MediationAdSlotValueSet slotValues, Context context) {
        this.loader = loader;
        this.slotValues = slotValues;
        this.context = context;
    }

    @Override
    public final void run() {
        InterstitialLoadHelper loader = this.loader;
        MediationAdSlotValueSet slotValues = this.slotValues;
        loader.loadAd(slotValues);
        String name = InterstitialLoadTask.class.getName();
        // The registry key uses the stored context as given, not its application context. An
        // exception from loadAd skips this step.
        ClassNameRegistry.unregister(context, name);
    }
}
