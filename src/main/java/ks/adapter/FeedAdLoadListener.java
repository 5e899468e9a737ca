/*
 * Receives the result of a feed ad load and turns each returned feed ad into a holder that reports
 * its values through the loader's bridge. Each non-null ad gets an AdLoaderHolder, a value set, an
 * interaction listener and, when a slot is present, a sound setting. The collected bridges go to
 * notifyAdSuccess. A null or empty list becomes a failure with code 80001, and SDK errors are
 * forwarded unchanged.
 */
package ks.adapter;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.ks.KsNativeLoader;
import com.bytedance.msdk.adapter.ks.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

public final class FeedAdLoadListener implements KsLoadManager.FeedAdListener {
    public final MediationAdSlotValueSet adSlot;
    public final Context context;
    public final KsNativeLoader loader;
    public final NativeAdRequester requester;

    public FeedAdLoadListener(
            NativeAdRequester requester, KsNativeLoader loader, Context context, MediationAdSlotValueSet adSlot) {
        this.requester = requester;
        this.loader = loader;
        this.context = context;
        this.adSlot = adSlot;
    }

    @Override
    public final void onError(int code, String message) {
        this.loader.notifyAdFailed(code, message);
    }

    @Override
    public final void onFeedAdLoad(List list) {
        MediationAdLoaderBaseFunction mMediationAdLoaderBaseFunction = this.loader;
        if (list != null && !list.isEmpty()) {
            ArrayList<Object> arrayList = new ArrayList<>();
            Iterator<KsFeedAd> iterator = list.iterator();
            while (iterator.hasNext()) {
                KsFeedAd ksFeedAd = iterator.next();
                // Null entries are skipped, so the success list can be shorter than the list
                // received.
                if (ksFeedAd != null) {
                    Function<SparseArray<Object>, Object> gmBridge = mMediationAdLoaderBaseFunction.getGMBridge();
                    boolean clientBidding = this.requester.clientBidding;
                    AdLoaderHolder holder = new AdLoaderHolder(mMediationAdLoaderBaseFunction, gmBridge);
                    Context context = this.context;
                    holder.context = new WeakReference<>(context);
                    holder.ad = ksFeedAd;
                    holder.clientBidding = clientBidding;
                    SparseArray<Object> values = new SparseArray<>();
                    if (holder.isClientBidding()) {
                        // The eCPM is reported only for client bidding, and negative values are
                        // raised to 0.0.
                        values.put(8016, Math.max(ksFeedAd.getECPM(), 0.0D));
                    }
                    values.put(8059, KsAdUtils.mapDynamicType(ksFeedAd.getInteractionType()));
                    values.put(8033, true);
                    holder.notifyNativeValue(values);
                    ksFeedAd.setAdInteractionListener(new FeedInteractionListener(holder));
                    if (this.adSlot != null) {
                        KSAdVideoPlayConfigImpl kSAdVideoPlayConfigImpl = new KSAdVideoPlayConfigImpl();
                        boolean mute = this.adSlot.isMuted();
                        // Sound is enabled exactly when the slot is not muted, since mute ^ true
                        // equals !mute.
                        kSAdVideoPlayConfigImpl.setVideoSoundEnable(mute ^ true);
                        ksFeedAd.setVideoPlayConfig(kSAdVideoPlayConfigImpl);
                    }
                    // The success list carries the bridge fetched for this ad, not the holder.
                    arrayList.add(gmBridge);
                }
            }
            // Still called when every entry was null, in which case the list passed is empty.
            mMediationAdLoaderBaseFunction.notifyAdSuccess(arrayList);
        } else {
            mMediationAdLoaderBaseFunction.notifyAdFailed(80001, "返回广告位列表空");
        }
    }
}
