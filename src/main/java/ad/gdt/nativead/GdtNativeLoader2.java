/*
 * Starts a draw/native ad load through the ad SDK for a mediation slot. It uses a native express
 * ad when the slot is express and a native unified ad otherwise. Express results go to the shared
 * listener field, while unified results go to a new listener built with this loader, the slot and
 * the application context.
 */
package ad.gdt.nativead;

import android.content.Context;

import com.bytedance.msdk.adapter.gdt.GdtDrawLoader;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import java.util.HashMap;

/**
 * GDT native/draw loader.
 */
public final class GdtNativeLoader2 {

    public final GdtDrawLoader loader;
    public final DrawExpressAdListener listener = new DrawExpressAdListener(this);
    public boolean loading;

    public static final HashMap adCache = new HashMap();

    public GdtNativeLoader2(GdtDrawLoader loader) {
        this.loader = loader;
    }

    /**
     * Only the width comes from the slot: a positive express width, truncated to int, replaces the
     * -1 default, and the height stays -2. For example, 360.9 gives (360, -2).
     */
    public static ADSize buildAdSize(MediationAdSlotValueSet slot) {
        ADSize adSize = new ADSize(-1, -2);
        float expressWidth = slot.getExpressWidth();
        if (expressWidth > 0) {
            adSize = new ADSize((int) expressWidth, -2);
        }
        return adSize;
    }

    // core ad load
    public final void loadAd(Context context, MediationAdSlotValueSet slotValues) {
        if (slotValues.isExpress()) {
            Context appContext = context.getApplicationContext();
            NativeExpressAD nativeExpressAD;
            // Only the express path passes the bid's adm for server bidding; the unified path
            // builds the same ad either way.
            if (loader.isServerBidding()) {
                nativeExpressAD = new NativeExpressAD(appContext, buildAdSize(slotValues),
                        slotValues.getADNId(), listener, loader.getAdm());
            } else {
                nativeExpressAD = new NativeExpressAD(appContext, buildAdSize(slotValues),
                        slotValues.getADNId(), listener);
            }
            int maxDuration = slotValues.getGdtMaxVideoDuration();
            int minDuration = slotValues.getGdtMinVideoDuration();
            // Each duration is set only when positive.
            if (minDuration > 0) nativeExpressAD.setMinVideoDuration(minDuration);
            if (maxDuration > 0) nativeExpressAD.setMaxVideoDuration(maxDuration);
            VideoOption videoOption = slotValues.getGdtVideoOption() instanceof VideoOption
                    ? (VideoOption) slotValues.getGdtVideoOption()
                    : new VideoOption.Builder().build();
            nativeExpressAD.setVideoOption(videoOption);
            // Requests as many ads as the slot's count, whereas the banner helper always requests
            // one.
            nativeExpressAD.loadAD(slotValues.getAdCount());
        } else {
            Context appContext = context.getApplicationContext();
            NativeUnifiedAD nativeUnifiedAD = new NativeUnifiedAD(appContext, slotValues.getADNId(),
                    new DrawUnifiedAdListener(this, slotValues, appContext));
            int maxDuration = slotValues.getGdtMaxVideoDuration();
            int minDuration = slotValues.getGdtMinVideoDuration();
            if (minDuration > 0) nativeUnifiedAD.setMinVideoDuration(minDuration);
            if (maxDuration > 0) nativeUnifiedAD.setMaxVideoDuration(maxDuration);
            nativeUnifiedAD.loadData(slotValues.getAdCount());
        }
    }
}
