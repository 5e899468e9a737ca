/*
 * Turns the loader's adn id into a numeric scene and asks the SDK load manager for an interstitial
 * ad. The result is delivered to the listener of an InterstitialLoader that wraps this helper and
 * the loader's bridge. An id that does not parse is reported to the loader as failure code 80001
 * and no request is made.
 */
package ks.adapter;

import com.bytedance.msdk.adapter.ks.KsInterstitialLoader;
import com.bytedance.msdk.adapter.ks.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

public final class InterstitialLoadHelper {
    public final KsInterstitialLoader loader;
    public boolean loaded;

    public InterstitialLoadHelper(KsInterstitialLoader loader) {
        this.loader = loader;
    }

    public final void loadAd(MediationAdSlotValueSet slotValues) {
        MediationAdLoaderBaseFunction function = this.loader;
        long adnId;
        try {
            // Long.valueOf throws for null or non-numeric text, for example "abc". The catch then
            // reports the failure and returns before any scene is built.
            adnId = Long.valueOf(function.getAdnId());
        } catch (Exception e) {
            function.notifyAdFailed(80001, "代码位不合法");
            return;
        }

        KsScene scene = new KsScene.Builder(adnId).build();
        // The InterstitialLoader is built before the request so that its adListener exists when
        // the SDK calls back.
        InterstitialLoader interstitialLoader = new InterstitialLoader(this, slotValues, function.getGMBridge());
        MediationApiLog.i("TMe", "ks_KsInterstitialLoader loadAd");
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, interstitialLoader.adListener);
    }
}
