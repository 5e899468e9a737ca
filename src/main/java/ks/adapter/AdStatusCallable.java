/*
 * Answers a status query picked by mode: mode 0 checks the owner's reward video ad, and any other
 * mode returns the owner's getResult() unchanged.
 */
package ks.adapter;

import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.concurrent.Callable;

public final class AdStatusCallable implements Callable {
    public final int mode;
    public final RewardVideoLoader owner;

    public AdStatusCallable(RewardVideoLoader owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (mode) {
            case 0:
                {
                    KsRewardVideoAd ad = this.owner.rewardVideoAd;
                    // 2 when the ad exists and is enabled; 4 otherwise, including a null ad.
                    return ad != null && ad.isAdEnable() ? 2 : 4;
                }
            default:
                return owner.getResult();
        }
    }
}
