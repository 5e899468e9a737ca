/*
 * Turns the slot values into an SDK scene with id, count and width, then starts either an express
 * feed load or a native load whose listener carries this requester, the loader, the context and
 * the slot.
 */
package ks.adapter;

import android.content.Context;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.NativeAdExtraData;

import java.util.Map;

public final class NativeAdRequester {
    /**
     * Read by the load listeners when results arrive, to decide whether the eCPM is reported.
     */
    public boolean clientBidding;

    public final void loadAd(Context context, MediationAdSlotValueSet slotValueSet, KsNativeLoader loader) {
        long posId;
        try {
            // A missing or non-numeric ADN id fails the load with code 80001, and nothing is
            // requested.
            posId = Long.valueOf(slotValueSet.getADNId());
        } catch (Exception e) {
            loader.notifyAdFailed(80001, "代码位不合法");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(posId).adNum(slotValueSet.getAdCount());

        if (context != null) {
            // Without a context no width is set. Otherwise the width defaults to the screen width
            // in pixels; a non-zero slot width wins, or else a non-zero express width in dp is
            // converted, e.g. 101 dp at density 1.5 gives 151.5, plus 0.5, truncated to 152.
            int width = context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            if (slotValueSet.getWidth() != 0) {
                width = slotValueSet.getWidth();
            } else if (slotValueSet.getExpressWidth() != 0) {
                // express width is in dp; convert to pixels
                width = (int) (slotValueSet.getExpressWidth() * context.getResources().getDisplayMetrics().density + 0.5f);
            }
            builder = builder.width(width);
        }

        if (slotValueSet.isExpress()) {
            KsScene scene = builder.build();
            KsLoadManager mLoadManager = KsAdSDK.getLoadManager();
            if (mLoadManager != null) {
                mLoadManager.loadConfigFeedAd(scene, new FeedAdLoadListener(this, loader, context, slotValueSet));
            }
        } else {
            Map<String, Object> map = slotValueSet.getExtraObject();
            if (map != null) {
                Object enableRotateObj = map.get("ksEnableRotate");
                // Only a Boolean ksEnableRotate value is applied; other types are ignored, and any
                // Throwable from setting it is printed so the load still proceeds.
                if (enableRotateObj instanceof Boolean) {
                    boolean enableRotate = ((boolean) enableRotateObj);
                    try {
                        builder.setNativeAdExtraData(
                                new NativeAdExtraData().setEnableRotate(enableRotate));
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
            KsScene scene = builder.build();
            KsLoadManager mLoadManager = KsAdSDK.getLoadManager();
            if (mLoadManager != null) {
                mLoadManager.loadNativeAd(scene, new NativeAdLoadListener(this, loader, context, slotValueSet));
            }
        }
    }
}
