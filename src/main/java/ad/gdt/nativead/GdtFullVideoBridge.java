/*
 * Adapts a full-screen interstitial ad from the GDT SDK to the mediation bridge, which sends every
 * request as an integer code plus parameters through call or applyFunction. Each code is routed to
 * an action: showing, destroying, bid win or loss reporting, ready status or request id lookup.
 * loadAd must run with an Activity to create the UnifiedInterstitialAD. Until then, and after a
 * direct destroy, interstitialAd is null and most actions do nothing. When runOnMainThread is set,
 * SDK calls go through AdThreads instead of running inline, and queries wait up to 500 ms on a
 * Future.
 */
package ad.gdt.nativead;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.gdt.GdtFullVideoLoader;
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction;
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet;
import com.bytedance.msdk.adapter.gdt.base.proto.AdnAdapterValueSetBuilder;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationValueUtil;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;

import app.ads.bridge.ListenerBridge;
import app.device.DeviceInfoHolder;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

public final class GdtFullVideoBridge extends MediationBaseAdBridge {

    public final InterstitialAdListener adListener = new InterstitialAdListener(this);
    public final ListenerBridge bidTask = new ListenerBridge(this, 4);
    public final DeviceInfoHolder statusTask = new DeviceInfoHolder(this, 4);

    public final GdtFullVideoLoader gdtLoader;
    public final MediationAdSlotValueSet slotValueSet;
    /**
     * Fixed at construction by MediationUtils.isDynamicBidding. Every branch below checks it to
     * choose between dispatching through AdThreads and calling the SDK directly.
     */
    public final boolean runOnMainThread;
    /**
     * Null both before a successful loadAd and after a direct onDestroy, so hasDestroyed also
     * reports true for an ad that was never loaded.
     */
    public UnifiedInterstitialAD interstitialAd;

    public GdtFullVideoBridge(MediationAdSlotValueSet mediationAdSlotValueSet, Function function,
                              GdtFullVideoLoader GdtFullVideoLoader) {
        super(mediationAdSlotValueSet, function);
        gdtLoader = GdtFullVideoLoader;
        slotValueSet = mediationAdSlotValueSet;
        runOnMainThread = MediationUtils.isDynamicBidding(gdtLoader, mediationAdSlotValueSet);
    }

    @Override
    public final ValueSet values() {
        return null;
    }

    @Override
    public final boolean hasDestroyed() {
        return interstitialAd == null;
    }

    public final void loadAd(Context context) {
        // Any other Context type is ignored without an error, which leaves interstitialAd null.
        if (context instanceof Activity) {
            interstitialAd = new UnifiedInterstitialAD((Activity) context, gdtLoader.getAdnId(), adListener);
            VideoOption videoOption;
            // A configured option is used only if it really is a VideoOption; otherwise a
            // default-built one is applied.
            if (getGdtVideoOption() instanceof VideoOption) {
                videoOption = (VideoOption) getGdtVideoOption();
            } else {
                videoOption = new VideoOption.Builder().build();
            }
            interstitialAd.setVideoOption(videoOption);

            // Only positive limits are passed on, so 0 or a negative value leaves the SDK's own
            // duration bound in place.
            if (slotValueSet.getGdtMaxVideoDuration() > 0) {
                interstitialAd.setMaxVideoDuration(slotValueSet.getGdtMaxVideoDuration());
            }
            if (slotValueSet.getGdtMinVideoDuration() > 0) {
                interstitialAd.setMinVideoDuration(slotValueSet.getGdtMinVideoDuration());
            }

            ServerSideVerificationOptions.Builder builder = new ServerSideVerificationOptions.Builder();
            String userId = getUserID();
            if (userId != null) {
                builder.setUserId(userId);
            }
            Map<String, Object> customData = getCustomData();
            // Only a String stored under "gdt" becomes custom data; a map holding, say, an Integer
            // there is skipped.
            if (customData != null && customData.get("gdt") != null && (customData.get("gdt") instanceof String)) {
                String customDataJson = (String) customData.get("gdt");
                if (customDataJson != null) {
                    builder.setCustomData(customDataJson);
                }
            }
            // Options are attached when either input exists. A customData map without a usable
            // "gdt" entry still triggers this, carrying only the user id or nothing.
            if (userId != null || customData != null) {
                interstitialAd.setServerSideVerificationOptions(builder.build());
            }
            // Called last, so that every option set above applies to this load.
            interstitialAd.loadFullScreenAD();
        }
    }

    /**
     * Reads "request_id" from the SDK's extra info. A missing ad or key gives null, and so does
     * any Throwable, which is swallowed.
     */
    public final String getRequestId() {
        try {
            LiteAbstractAD ad = interstitialAd;

            if (ad != null) {
                Object obj = ad.getExtraInfo().get("request_id");

                if (obj != null) {
                    return obj.toString();
                }
            }
        } catch (Throwable th) {

        }
        return null;
    }

    @Override
    public final Object applyFunction(int i, SparseArray sparseArray, Class cls) {
        boolean runOnMainThread;

        // Answers true for this code whatever the ad's state, even when nothing has loaded.
        if (i == 8211) {
            MediationApiLog.i("TMe", "GdtFullVideoLoader METHOD_ADN_HAS_AD_VIDEO_CACHED_API");
            return Boolean.TRUE;
        } else {
            Map map;

            runOnMainThread = this.runOnMainThread;
            MediationAdLoaderBaseFunction mediationAdLoaderBaseFunction = gdtLoader;

            // Code 8142 skips this chain and reaches the bid-win block after it.
            if (i != 8142) {
                if (i == 8144) {
                    MediationApiLog.i("TMe", "GdtFullVideoLoader bidLoseNotify");
                    // Reporting needs the parameter map, client bidding and a loaded ad. A reason
                    // that maps to -1 sends nothing.
                    map = MediationValueUtil.objectValue(sparseArray.get(8006), Map.class, null);
                    if (map != null && mediationAdLoaderBaseFunction.isClientBidding() && this.interstitialAd != null) {
                        try {
                            int iBidLossCode = MediationUtils.toBidLossCode(map.get("bidding_lose_reason"));
                            if (iBidLossCode != -1) {
                                if (runOnMainThread) {
                                    AdThreads.execute(new MediationTaskRunnable(this, iBidLossCode, 7));
                                } else {
                                    interstitialAd.sendLossNotification(0, iBidLossCode, null);
                                }
                            }
                        } catch (Throwable th) {

                        }
                    }
                } else if (i == 8113) {
                    MediationApiLog.i("TMe", "GdtFullVideoLoader showAd");
                    Activity activity = MediationValueUtil.objectValue(sparseArray.get(20033), Activity.class, null);
                    if (activity != null) {
                        if (runOnMainThread) {
                            // On the dispatch path the show is posted to the main thread, and the
                            // null check on interstitialAd is not made here.
                            AdThreads.postToMain(new ActivityActionRunnable(this, activity, 1));
                        } else {
                            UnifiedInterstitialAD ad = this.interstitialAd;
                            if (ad != null) {
                                ad.showFullScreenAD(activity);
                            }
                        }
                    }
                } else if (i == 8109) {
                    onDestroy();
                } else if (i == 8120) {
                    return hasDestroyed();
                } else if (i == 8121) {
                    // The raw 2/4 code from isReadyStatus is converted into the form the caller's
                    // class expects.
                    return isReadyStatusForProto2(isReadyStatus(), sparseArray, cls);
                } else if (i == 8147) {
                    String requestId = null;
                    if (runOnMainThread) {
                        // Blocks for at most 500 ms. A timeout or failure is printed and leaves
                        // requestId null.
                        Future future = AdThreads.submit(new FullVideoStateCallable(this, 0));
                        try {
                            requestId = (String) future.get(500, TimeUnit.MILLISECONDS);
                        } catch (Throwable th4) {
                            th4.printStackTrace();
                        }
                    } else {
                        requestId = getRequestId();
                    }
                    return requestId;
                }

                // Codes with no matching branch, and the action branches above, fall through to a
                // value built from the requested class.
                return MediationValueUtil.checkClassType(cls);
            }

            MediationApiLog.i("TMe", "GdtFullVideoLoader bidWinNotify");
            map = (Map) MediationValueUtil.objectValue(sparseArray.get(8006), Map.class, null);
            if (map != null && mediationAdLoaderBaseFunction.isClientBidding() && this.interstitialAd != null) {
                try {
                    if (runOnMainThread) {
                        AdThreads.execute(new AdActionRunnable(this, 1));
                    } else {
                        // The CPM is truncated to an int, so 12.9 is reported as 12. Any exception
                        // while notifying is ignored.
                        interstitialAd.sendWinNotification((int) getCpm());
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }

        return MediationValueUtil.checkClassType(cls);
    }

    @Override
    public final Object call(int i, ValueSet valueSet, Class cls) {
        // Converts the ValueSet to a SparseArray, so both entry points share one dispatcher.
        return applyFunction(i, AdnAdapterValueSetBuilder.converToSparseArray(valueSet), cls);
    }

    @Override
    public final Integer isReadyStatus() {
        // 4 is the not-ready default. It stands whenever the ad is missing or invalid, the wait
        // times out or the result is null.
        Integer num = 4;
        if (runOnMainThread) {
            Future future = AdThreads.submit(new FullVideoStateCallable(this, 1));
            try {
                Integer num2 = (Integer) future.get(500, TimeUnit.MILLISECONDS);
                if (num2 != null) {
                    num = num2;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return num;
        }
        LiteAbstractAD ad = this.interstitialAd;
        if (ad != null && ad.isValid()) {
            num = 2;
        }
        return num;
    }

    @Override
    public final void onDestroy() {
        if (runOnMainThread) {
            // Returns right after posting, so the ad is not released on the calling thread.
            AdThreads.postToMain(new AdActionRunnable(this, 0));
            return;
        }
        UnifiedInterstitialAD ad = interstitialAd;
        if (ad != null) {
            // Clearing the field makes hasDestroyed true and turns the later ad-based actions into
            // no-ops.
            ad.destroy();
            interstitialAd = null;
        }
    }

}
