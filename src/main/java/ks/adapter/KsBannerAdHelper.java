/*
 * Starts one KsAdSDK ad request for a banner slot and picks one of three load calls from the
 * slot's sub-type and origin type. loadAd checks its inputs, stores the slot and bridge, parses
 * the loader's ADN id as a long and builds a scene asking for one ad. Each load path gets a
 * listener that wraps this helper, so results come back through that listener. Every failure found
 * here goes to loader.notifyAdFailed with code 80001.
 */
package ks.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsBannerLoader;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

import java.lang.ref.WeakReference;
import java.util.function.Function;

public final class KsBannerAdHelper {
    
    public final KsBannerLoader loader;
    public Function gmBridge;
    public WeakReference contextRef;
    public MediationAdSlotValueSet slotSet;
    public boolean isLoading;
    
    public KsBannerAdHelper(KsBannerLoader loader) {
        this.loader = loader;
    }
    
    /**
     * A sub-type other than 4 goes straight to a banner load. Sub-type 4 with origin 1 loads a
     * config feed ad, origin 2 loads a native ad, and any other origin fails with a type error. A
     * null context or slot fails before any field is set.
     */
    public void loadAd(Context context, MediationAdSlotValueSet adSlotValueSet) {
        String err = null;
        if (context == null || adSlotValueSet == null) {
            err = "context is null or adSlotValueSet is null";
        } else {
            this.slotSet = adSlotValueSet;
            this.gmBridge = loader.getGMBridge();
            long id;
            try {
                // A null or non-numeric id throws here. The failure is reported and the method
                // returns, so it never reaches the shared notify at the end.
                id = Long.valueOf(loader.getAdnId());
            } catch (Exception e) {
                loader.notifyAdFailed(80001, "广告位id错误");
                return;
            }
            KsScene scene = new KsScene.Builder(id).adNum(1).build();
            int adSubType = adSlotValueSet.getAdSubType();
            if (adSubType != 4) {
                KsAdSDK.getLoadManager().loadBannerAd(scene, new BannerAdLoadListener(this));
                return;
            }
            int originType = adSlotValueSet.getOriginType();
            if (originType == 1) {
                float expectAdWidth = adSlotValueSet.getExpressWidth();
                if (expectAdWidth > 0.0f) {
                    // Converts the express width from dp to pixels, rounding half up: width 360 at
                    // density 2.75 gives 360*2.75+0.5 = 990.5, which truncates to 990. A width of
                    // zero or less leaves the scene width unset.
                    scene.setWidth((int) (expectAdWidth * context.getResources().getDisplayMetrics().density + 0.5f));
                }
                KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsConfigFeedListener(this));
                return;
            }
            if (originType == 2) {
                KsAdSDK.getLoadManager().loadNativeAd(scene, new KsNativeAdListener(this));
                return;
            }
            err = "广告类型错误";
        }
        // Reached only for null inputs or an unknown origin type, so err is always set here.
        loader.notifyAdFailed(80001, err);
    }
}
