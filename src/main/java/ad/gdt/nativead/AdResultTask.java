/*
 * Runnable that acts on the native ad in an AdStatusHolder according to kind: 0 destroys the ad if
 * present, and any other value sends a win notification with its price.
 */
package ad.gdt.nativead;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public final class AdResultTask implements Runnable {
    public final int kind;
    public final AdStatusHolder ad;

    public AdResultTask(AdStatusHolder ad, int kind) {
        this.kind = kind;
        this.ad = ad;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                NativeUnifiedADData data = this.ad.nativeAd;
                if (data != null) {
                    data.destroy();
                }
                break;
            default:
                // The int cast truncates, so a cpm of 12.9 is sent as 12.
                this.ad.nativeAd.sendWinNotification((int) this.ad.getCpm());
                break;
        }
    }
}
