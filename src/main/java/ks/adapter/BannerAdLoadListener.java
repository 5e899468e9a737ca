package ks.adapter;

import com.kwad.sdk.api.KsBannerAd;
import com.kwad.sdk.api.KsLoadManager;

/**
 * 快手 Banner 加载回调监听器
 * 职责：监听广告加载结果，成功则返回广告包装对象，失败则返回错误信息
 */
public final class BannerAdLoadListener implements KsLoadManager.BannerAdListener {

    // 广告加载助手，持有加载回调及广告包装所需的数据
    public final KsBannerAdHelper adHolder;

    /**
     * 构造方法
     *
     * @param adHolder 广告加载助手实例
     */
    public BannerAdLoadListener(KsBannerAdHelper adHolder) {
        this.adHolder = adHolder;
    }

    /**
     * 广告加载成功回调
     * 若广告对象为空则返回失败，否则创建广告包装对象并回调成功
     *
     * @param ksBannerAd 快手 Banner 广告实例
     */
    @Override
    public void onBannerAdLoad(KsBannerAd ksBannerAd) {
        // A null ad is reported as a failure with code 80001 instead of being wrapped, so the
        // loader never receives a null success.
        if (ksBannerAd == null) {
            adHolder.loader.notifyAdFailed(80001, "load成功，返回为空");
            return;
        }

        // 创建 Banner 广告包装对象
        BannerAdWrapper bannerAd = new BannerAdWrapper(
                adHolder,
                ksBannerAd,
                adHolder.slotSet,
                adHolder.gmBridge
        );
        // Success is reported only after the wrapper exists, and it passes the same bridge object
        // that the wrapper holds.
        adHolder.loader.notifyAdSuccess(bannerAd, adHolder.gmBridge);
    }

    /**
     * 广告加载错误回调
     *
     * @param code    错误码
     * @param message 错误信息
     */
    @Override
    public void onError(int code, String message) {
        // The SDK error code and message are forwarded unchanged.
        adHolder.loader.notifyAdFailed(code, message);
    }
}
