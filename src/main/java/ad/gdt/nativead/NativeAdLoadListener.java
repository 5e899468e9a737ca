/*
 * Receives native ad load results from the ad SDK and reports them to the mediation loader held by
 * NativeAdLoader. On success, each non-null ad is wrapped in a NativeAdAdapter set up from the
 * holder's slot values, context and pending flag. Its fields are copied into a SparseArray keyed
 * by numeric ids and pushed through notifyNativeValue, and the bridge function is collected. The
 * collected list goes to notifyAdSuccess once, while empty results and errors go to
 * notifyAdFailed.
 */
package ad.gdt.nativead;

import android.content.Context;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.gdt.GdtNativeLoader;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class NativeAdLoadListener implements NativeADUnifiedListener {
    public final NativeAdLoader holder;

    public NativeAdLoadListener(NativeAdLoader holder) {
        this.holder = holder;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> lst) {
        // A null or empty list is reported as a failure with code 80001, not as a success with no
        // ads.
        if (lst == null || lst.size() <= 0) {
            holder.loader.notifyAdFailed(80001, "请求成功，但无广告可用");
            return;
        }
        final ArrayList<Object> ads = new ArrayList<>();
        for (NativeUnifiedADData item : lst) {
            if (item == null) continue;
            // The list passed to notifyAdSuccess holds these bridge functions, one per wrapped ad,
            // not the adapters.
            Function<SparseArray<Object>, Object> impl = holder.loader.getGMBridge();
            // The default options are replaced only when the slot supplies a VideoOption; logo
            // layout params likewise stay null unless the slot value is FrameLayout.LayoutParams.
            VideoOption gvo = new VideoOption.Builder().build();
            FrameLayout.LayoutParams params = null;
            MediationAdSlotValueSet slotValues = holder.slotValues;
            if (slotValues != null) {
                Object logoParams = slotValues.getGdtNativeLogoParams();
                if (logoParams instanceof FrameLayout.LayoutParams) {
                    params = (FrameLayout.LayoutParams) logoParams;
                }
                if (holder.slotValues.getGdtVideoOption() instanceof VideoOption) {
                    gvo = (VideoOption) holder.slotValues.getGdtVideoOption();
                }
            }
            // Context is null when the holder has no reference or the reference yields null.
            Context context = holder.adRef != null ? (Context) holder.adRef.get() : null;
            GdtNativeLoader loader = holder.loader;
            boolean pending = holder.pending;
            NativeAdAdapter wrap = new NativeAdAdapter(loader, impl);
            wrap.destroyed = false;
            wrap.eventHandler = new AdapterEventHandler(wrap);
            wrap.context = context;
            wrap.nativeAd = item;
            wrap.mediaLayoutParams = params;
            wrap.videoOption = gvo;
            wrap.onWorkerThread = pending;
            // Native ad values for the mediation bridge, keyed by its numeric ids
            final SparseArray<Object> fetch = new SparseArray<>();
            NativeUnifiedADAppMiitInfo info = item.getAppMiitInfo();
            if (info != null) {
                fetch.put(8056, info.getAppName());
                fetch.put(8057, info.getAuthorName());
                // The size is stored twice; the int copy wraps for packages larger than 2147483647
                // bytes.
                fetch.put(8078, info.getPackageSizeBytes());
                fetch.put(8047, (int) info.getPackageSizeBytes());
                fetch.put(8079, info.getPermissionsUrl());
                fetch.put(8080, info.getPrivacyAgreement());
                fetch.put(8081, info.getVersionName());
                // A failure here leaves only this key unset instead of dropping the ad.
                try {
                    fetch.put(8551, info.getDescriptionUrl());
                } catch (Throwable ignored) {
                }
            }
            fetch.put(8045, item.getTitle());
            fetch.put(8046, item.getDesc());
            fetch.put(8061, item.getCTAText());
            fetch.put(8048, item.getIconUrl());
            fetch.put(8050, item.getImgUrl());
            fetch.put(8052, item.getPictureWidth());
            fetch.put(8051, item.getPictureHeight());
            fetch.put(8053, item.getImgList());
            fetch.put(8082, (double) item.getAppScore());
            fetch.put(8049, item.getTitle());
            fetch.put(8055, item.isAppAd());
            // Client bidding reports the eCPM clamped at zero, so -1 becomes 0.0; multi bidding
            // reports the level instead, and otherwise no price key is set.
            if (wrap.isClientBidding()) {
                fetch.put(8016, Math.max(item.getECPM(), 0.0));
            } else if (wrap.isMultiBidding()) {
                fetch.put(8058, item.getECPMLevel());
            }
            // Pattern types map 2 to 5, 1 or 4 to 3, and 3 to 4; any other type leaves key 8060
            // unset.
            if (item.getAdPatternType() == 2) {
                fetch.put(8060, 5);
            } else if (item.getAdPatternType() == 4 || item.getAdPatternType() == 1) {
                fetch.put(8060, 3);
            } else if (item.getAdPatternType() == 3) {
                fetch.put(8060, 4);
            }
            fetch.put(8059, item.isAppAd() ? Integer.valueOf(4) : Integer.valueOf(3));
            fetch.put(8033, Boolean.FALSE);
            wrap.notifyNativeValue(fetch);
            ads.add(impl);
        }
        // Reached even when every item was null, in which case an empty list is reported as
        // success.
        holder.loader.notifyAdSuccess(ads);
    }

    @Override
    public void onNoAD(AdError adError) {
        // A null error still yields a failure, with code 80001 and a fixed message.
        if (adError != null) {
            holder.loader.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            holder.loader.notifyAdFailed(80001, "请求失败");
        }
    }
}
