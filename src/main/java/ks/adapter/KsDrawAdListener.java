/*
 * Receives draw ad results from KsLoadManager and turns each returned KsDrawAd into a bridge
 * reported to the loader kept in DrawLoaderHolder. For each non-null ad it builds an AdBidHolder
 * that carries the context, slot and bidding flag. It then pushes a SparseArray of values to that
 * holder and attaches an interaction listener. All bridges are reported together on success. A
 * null or empty list, or a list whose entries are all null, is reported as a failure with code
 * 80001.
 */
package ks.adapter;

import android.content.Context;
import android.util.SparseArray;

import com.bytedance.msdk.adapter.ks.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.ks.base.config.MediationAdSlotValueSet;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class KsDrawAdListener implements KsLoadManager.DrawAdListener {
    
    public final DrawLoaderHolder loaderRef;
    public final Context context;
    public final MediationAdSlotValueSet slotSet;
    public final boolean isBidding;
    
    public KsDrawAdListener(DrawLoaderHolder holder, Context ctx, 
                     MediationAdSlotValueSet slot, boolean bidding) {
        this.loaderRef = holder;
        this.context = ctx;
        this.slotSet = slot;
        this.isBidding = bidding;
    }
    

    @Override
    public void onDrawAdLoad(List<KsDrawAd> adList) {
        // The loader is read from the holder when the callback fires, not when the listener is
        // built.
        MediationAdLoaderBaseFunction loader = loaderRef.fullScreenVideoAdLoader;
        if (adList == null || adList.size() == 0) {
            if (loader != null) {
                loader.notifyAdFailed(80001, "请求成功，但无广告可用");
            }
            return;
        }
        ArrayList<Object> bridges = new ArrayList<>();
        for (KsDrawAd ksDrawAd : adList) {
            if (ksDrawAd == null) continue;
            // Each ad gets its own bridge from loader.getGMBridge(). That bridge, not the holder,
            // is what goes into the success list.
            Function<SparseArray<Object>, Object> bridge = loader.getGMBridge();
            AdBidHolder holder = new AdBidHolder(loader, bridge);
            holder.contextRef = new WeakReference<>(context);
            holder.ksAd = ksDrawAd;
            holder.slotSet = slotSet;
            holder.isBidding = isBidding;
            SparseArray<Object> data = new SparseArray<>();
            // Key 8055 is true only when the interaction type equals 1. Key 8059 holds the same
            // type after mapping by KsAdUtils.mapDynamicType.
            data.put(8055, holder.ksAd.getInteractionType() == 1);
            data.put(8059, KsAdUtils.mapDynamicType(holder.ksAd.getInteractionType()));
            // ECPM is added only for client bidding and is clamped at zero, so -5.0 is reported as
            // 0.0.
            if (holder.isClientBidding()) {
                data.put(8016, Math.max(holder.ksAd.getECPM(), 0.0));
            }
            data.put(8033, true);
            holder.notifyNativeValue(data);
            holder.ksAd.setAdInteractionListener(new KsDrawInteractionListener(holder));
            bridges.add(bridge);
        }
        if (bridges.size() > 0) {
            loader.notifyAdSuccess(bridges);
        } else {
            loader.notifyAdFailed(80001, "请求成功，但无广告可用");
        }
    }
    
    @Override
    public void onError(int code, String message) {
        // SDK errors are passed on with the SDK's own code and message. Nothing is reported if the
        // holder has no loader.
        MediationAdLoaderBaseFunction loader = loaderRef.fullScreenVideoAdLoader;
        if (loader != null) {
            loader.notifyAdFailed(code, message);
        }
    }
}
