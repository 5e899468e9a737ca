/*
 * Starts loading GDT native ads for a slot. It builds either a NativeExpressAD wired to
 * expressListener or a NativeUnifiedAD wired to unifiedListener, depending on whether the slot
 * config is express. When the owning loader does server bidding, its getAdm payload is passed to
 * the SDK constructor. Both listeners are built with this instance, and loadAd stores the slot
 * config on it.
 */
package ad.gdt.nativead;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.GdtNativeLoader;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class NativeAdLoader {

    /**
     * Live express ad views; an ad's view is removed from here when the ad is destroyed.
     */
    public static final HashMap adViewMap = new HashMap<>();
    public boolean pending;
    public final GdtNativeLoader loader;
    public final NativeExpressAdListener expressListener = new NativeExpressAdListener(this);
    public final NativeAdLoadListener unifiedListener = new NativeAdLoadListener(this);
    public MediationAdSlotValueSet slotValues;
    public WeakReference adRef;

    public NativeAdLoader(GdtNativeLoader loader) {
        this.loader = loader;
    }

    /**
     * Width defaults to -1 and height is always -2. A positive express width replaces the default
     * after truncation to int, so 320.7 gives 320, while zero or a negative width keeps -1.
     */
    public static ADSize buildAdSize(MediationAdSlotValueSet config) {
        ADSize size = new ADSize(-1, -2);
        if (config.getExpressWidth() > 0.0f) {
            size = new ADSize((int) config.getExpressWidth(), -2);
        }
        return size;
    }

    public final void loadAd(Context context, MediationAdSlotValueSet config) {
        // Stored before branching because both paths read the config through this field, not the
        // parameter.
        this.slotValues = config;
        int videoDuration;
        if (config.isExpress()) {
            NativeExpressAD expressAD;
            // The application context is handed to the SDK rather than the caller's context.
            Context appCtx = context.getApplicationContext();
            ADSize adSize = buildAdSize(this.slotValues);
            if (this.loader.isServerBidding()) {
                expressAD = new NativeExpressAD(appCtx, adSize, this.slotValues.getADNId(), this.expressListener, this.loader.getAdm());
            } else {
                expressAD = new NativeExpressAD(appCtx, adSize, this.slotValues.getADNId(), this.expressListener);
            }
            // Each duration is applied only when positive, so zero or a negative value leaves that
            // limit unset on the ad.
            videoDuration = this.slotValues.getGdtMaxVideoDuration();
            int minVideoDuration = this.slotValues.getGdtMinVideoDuration();
            if (minVideoDuration > 0) {
                expressAD.setMinVideoDuration(minVideoDuration);
            }
            if (videoDuration > 0) {
                expressAD.setMaxVideoDuration(videoDuration);
            }
            Object videoOpt = this.slotValues.getGdtVideoOption();
            // When the slot's option is not a VideoOption, including when it is null, a freshly
            // built default option is set instead.
            if (videoOpt instanceof VideoOption) {
                expressAD.setVideoOption((VideoOption) videoOpt);
            } else {
                expressAD.setVideoOption(new VideoOption.Builder().build());
            }
            expressAD.loadAD(this.slotValues.getAdCount());
        } else {
            NativeUnifiedAD unifiedAD;
            Context appCtx = context.getApplicationContext();
            if (this.loader.isServerBidding()) {
                // Unlike the express path, the ADN id comes from the loader rather than the slot
                // values, and no video option is set.
                unifiedAD = new NativeUnifiedAD(appCtx, this.loader.getAdnId(), this.unifiedListener, this.loader.getAdm());
            } else {
                unifiedAD = new NativeUnifiedAD(appCtx, this.loader.getAdnId(), this.unifiedListener);
            }
            videoDuration = this.slotValues.getGdtMaxVideoDuration();
            int minVideoDuration = this.slotValues.getGdtMinVideoDuration();
            if (minVideoDuration > 0) {
                unifiedAD.setMinVideoDuration(minVideoDuration);
            }
            if (videoDuration > 0) {
                unifiedAD.setMaxVideoDuration(videoDuration);
            }
            unifiedAD.loadData(this.slotValues.getAdCount());
        }
    }
}
