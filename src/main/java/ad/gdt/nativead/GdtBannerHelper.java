/*
 * Starts a banner ad load through the ad SDK for a mediation slot. It picks a native express ad, a
 * native unified ad or a plain banner view based on the slot's sub type and origin type. Load
 * results arrive later through the two listener fields, or through the holder created for the
 * banner path; each of these is built with this helper. buildAdSize turns the slot's express width
 * and height into the SDK size object.
 */
package ad.gdt.nativead;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.gdt.GdtBannerLoader;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

import app.device.DeviceInfoHolder;

import java.util.Map;
import java.util.function.Function;

/**
 * GDT banner loader.
 */
public final class GdtBannerHelper {

    public final GdtBannerLoader bannerLoader;
    public final BannerExpressAdListener expressListener = new BannerExpressAdListener(this);
    public final BannerUnifiedAdListener unifiedListener = new BannerUnifiedAdListener(this);
    /**
     * Set only by the unified native branch, when the slot supplies FrameLayout layout params for
     * the logo.
     */
    public FrameLayout.LayoutParams logoParams;
    /**
     * Passed to the holder built for the banner-view path.
     */
    public Function callback;
    public boolean pending;
    public MediationAdSlotValueSet slotValues;

    public GdtBannerHelper(GdtBannerLoader loader) {
        this.bannerLoader = loader;
    }

    /**
     * Keeps the -1, -2 default unless the express width is positive. In that case the width is
     * truncated to int, and the height is -2 when the params flag banner_native_exp_auto_height is
     * true or the height is 0. For example, width 320.6 and height 50 without the flag give (320,
     * 50); height 0 gives (320, -2); width 0 gives (-1, -2).
     */
    public static ADSize buildAdSize(MediationAdSlotValueSet slot) {
        ADSize adSize = new ADSize(-1, -2);
        float expressWidth = slot.getExpressWidth();
        float expressHeight = slot.getExpressHeight();
        if (expressWidth > 0) {
            boolean autoHeight = false;
            Map<String, Object> params = slot.getParams();
            if (params != null) {
                Object value = params.get("banner_native_exp_auto_height");
                try {
                    // A missing or non-Boolean value leaves auto height off.
                    if (value instanceof Boolean) autoHeight = (Boolean) value;
                } catch (Throwable ignored) {}
            }
            if (autoHeight || expressHeight == 0) {
                adSize = new ADSize((int) expressWidth, -2);
            } else {
                adSize = new ADSize((int) expressWidth, (int) expressHeight);
            }
        }
        return adSize;
    }

    // GdtBannerLoader 广告加载
    // 首先根据getAdSubType选择原生广告或Banner视图加载
    public final void loadAd(Context context, MediationAdSlotValueSet slotValues) {
        // Sub type 4 takes the native branches. These read size, durations and options from the
        // slotValues field rather than the parameter, so that field must be set before this call.
        if (slotValues.getAdSubType() == 4) {
            int originType = slotValues.getOriginType();
            if (originType == 1) {
                Context appContext = context.getApplicationContext();
                NativeExpressAD nativeExpressAD;
                // With server bidding, the bid's adm is also passed to the constructor.
                if (bannerLoader.isServerBidding()) {
                    nativeExpressAD = new NativeExpressAD(appContext, buildAdSize(this.slotValues),
                            bannerLoader.getAdnId(), expressListener, bannerLoader.getAdm());
                } else {
                    nativeExpressAD = new NativeExpressAD(appContext, buildAdSize(this.slotValues),
                            bannerLoader.getAdnId(), expressListener);
                }
                int maxVideoDuration = this.slotValues.getGdtMaxVideoDuration();
                int minVideoDuration = this.slotValues.getGdtMinVideoDuration();
                // Each duration is applied only when positive; zero or negative leaves it unset.
                if (minVideoDuration > 0) nativeExpressAD.setMinVideoDuration(minVideoDuration);
                if (maxVideoDuration > 0) nativeExpressAD.setMaxVideoDuration(maxVideoDuration);
                // Falls back to a default-built VideoOption when the slot's option is not a
                // VideoOption.
                VideoOption videoOption = this.slotValues.getGdtVideoOption() instanceof VideoOption
                        ? (VideoOption) this.slotValues.getGdtVideoOption()
                        : new VideoOption.Builder().build();
                nativeExpressAD.setVideoOption(videoOption);
                nativeExpressAD.loadAD(1);
                return;
            }
            if (originType == 2) {
                Context appContext = context.getApplicationContext();
                NativeUnifiedAD nativeUnifiedAD;
                if (bannerLoader.isServerBidding()) {
                    nativeUnifiedAD = new NativeUnifiedAD(appContext, bannerLoader.getAdnId(), unifiedListener, bannerLoader.getAdm());
                } else {
                    nativeUnifiedAD = new NativeUnifiedAD(appContext, bannerLoader.getAdnId(), unifiedListener);
                }
                int maxVideoDuration = this.slotValues.getGdtMaxVideoDuration();
                int minVideoDuration = this.slotValues.getGdtMinVideoDuration();
                if (minVideoDuration > 0) nativeUnifiedAD.setMinVideoDuration(minVideoDuration);
                if (maxVideoDuration > 0) nativeUnifiedAD.setMaxVideoDuration(maxVideoDuration);
                Object logoParamsObj = this.slotValues.getGdtNativeLogoParams();
                if (logoParamsObj instanceof FrameLayout.LayoutParams) {
                    logoParams = (FrameLayout.LayoutParams) logoParamsObj;
                }
                nativeUnifiedAD.loadData(1);
                return;
            }
            // Any origin type other than 1 or 2 fails the load with code 80001.
            String msg = "originType is mismatch";
            bannerLoader.notifyAdFailed(80001, msg);
        } else {
            RewardBidHolder holder = new RewardBidHolder(this, slotValues, callback);
            // A non-Activity context creates no banner view, so nothing is loaded and no failure
            // is reported here.
            if (context instanceof Activity) {
                holder.bannerView = new UnifiedBannerView((Activity) context,
                        bannerLoader.getAdnId(),
                        new DeviceInfoHolder(holder, 2));
                holder.bannerView.setRefresh(0);
                holder.bannerView.loadAD();
            }
        }
    }
}
