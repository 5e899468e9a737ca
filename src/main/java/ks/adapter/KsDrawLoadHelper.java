/*
 * Starts a draw ad load for a slot. loadDrawAd parses the slot's ADN id as a long and builds a
 * scene from the slot's height, width and ad count. It passes that scene, with a KsDrawAdListener,
 * to the SDK load manager, and results then arrive through the listener. isBidding is read when
 * loadDrawAd runs, so it must be set before the call to take effect.
 */
package ks.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsDrawLoader;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

public final class KsDrawLoadHelper {
    
    public final KsDrawLoader loader;
    public boolean isBidding;
    
    public KsDrawLoadHelper(KsDrawLoader loader) {
        this.loader = loader;
    }
    
    public void loadDrawAd(Context context, MediationAdSlotValueSet adSlotValueSet) {
        long slotId;
        try {
            // A null or non-numeric id fails with code 80001 before any scene is built.
            slotId = Long.valueOf(adSlotValueSet.getADNId());
        } catch (Exception e) {
            loader.notifyAdFailed(80001, "代码位ID不合法");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(slotId);
        builder.height(adSlotValueSet.getHeight());
        builder.width(adSlotValueSet.getWidth());
        builder.adNum(adSlotValueSet.getAdCount());
        KsScene ksScene = builder.build();
        boolean isBidding = this.isBidding;
        // The holder is how the listener reaches this loader when results come back.
        DrawLoaderHolder drawLoaderHolder = new DrawLoaderHolder();
        drawLoaderHolder.fullScreenVideoAdLoader = loader;
        KsDrawAdListener ksDrawAdListener = new KsDrawAdListener(drawLoaderHolder, context, adSlotValueSet, isBidding);
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        // If there is no load manager, failure is reported only when loader is non-null.
        if (loadManager != null) {
            loadManager.loadDrawAd(ksScene, ksDrawAdListener);
        } else if (loader != null) {
            loader.notifyAdFailed(80001, "loadManager is null can not load ads");
        }
    }
}
