// Stand-in for Pangle/CSJ GroMore ad SDK (not served by a registry): init and start succeed; every ad load answers "no ad" (code 20001) on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTAdSdk {
    private static final String TAG = "TTAdSdk";
    /** 无广告填充。 */
    static final int NO_AD_CODE = 20001;
    static final String NO_AD_MSG = "no ad";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean ready;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Each load posts the no-ad error to the main looper and requests nothing, unlike the real
     * SDK, which asks its ad network for an ad.
     */
    private static final TTAdNative NO_FILL = new TTAdNative() {
        @Override
        public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
            noAd(slot, () -> listener.onSplashLoadFail(new CSJAdError(NO_AD_CODE, NO_AD_MSG)));
        }

        @Override
        public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
            noAd(slot, () -> listener.onError(NO_AD_CODE, NO_AD_MSG));
        }

        @Override
        public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
            noAd(slot, () -> listener.onError(NO_AD_CODE, NO_AD_MSG));
        }

        @Override
        public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
            noAd(slot, () -> listener.onError(NO_AD_CODE, NO_AD_MSG));
        }

        @Override
        public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
            noAd(slot, () -> listener.onError(NO_AD_CODE, NO_AD_MSG));
        }

        @Override
        public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
            noAd(slot, () -> listener.onError(NO_AD_CODE, NO_AD_MSG));
        }
    };

    private static final TTAdManager MANAGER = context -> NO_FILL;

    private static void noAd(AdSlot slot, Runnable callback) {
        Log.i(TAG, "load " + slot.getCodeId() + ": " + NO_AD_MSG);
        MAIN.post(callback);
    }

    /**
     * init ignores both arguments in this stub; the real SDK sets itself up from the config.
     */
    public static void init(Context context, TTAdConfig config) {
    }

    public static void start(Callback callback) {
        MAIN.post(() -> {
            ready = true;
            callback.success();
        });
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
