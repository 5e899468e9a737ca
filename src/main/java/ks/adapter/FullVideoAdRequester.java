/*
 * Starts a full-screen video load for the loader's ad network id, handing the SDK the listener of
 * a new FullScreenVideoLoader built from this requester, the slot values and the loader's bridge.
 */
package ks.adapter;

import com.bytedance.msdk.adapter.ks.KsFullVideoLoader;
import com.bytedance.msdk.adapter.ks.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.ks.base.utils.MediationApiLog;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;

public final class FullVideoAdRequester {
    public final KsFullVideoLoader loader;
    public boolean clientBidding;

    public FullVideoAdRequester(KsFullVideoLoader loader) {
        this.loader = loader;
    }

    public final void loadFullVideo(MediationAdSlotValueSet slotValueSet) {
        MediationAdLoaderBaseFunction function = loader;
        long posId;
        try {
            // A missing or non-numeric id ends the request with failure 80001 before any scene is
            // built.
            posId = Long.valueOf(function.getAdnId());
        } catch (Exception e) {
            function.notifyAdFailed(80001, "代码位不合法");
            return;
        }
        // The scene carries only the position id; no ad count or size is set.
        KsScene scene = new KsScene.Builder(posId).build();
        FullScreenVideoLoader videoLoader =
                new FullScreenVideoLoader(this, slotValueSet, function.getGMBridge());
        MediationApiLog.i("TMe", "ks_KsFullVideoLoader loadAd");
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, videoLoader.listener);
    }
}
