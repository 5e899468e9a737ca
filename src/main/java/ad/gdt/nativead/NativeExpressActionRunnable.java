/*
 * Runs one deferred action on an express native ad: type 0 renders its view, type 1 destroys it,
 * and any other type sends a win notification with the ad's CPM.
 */
package ad.gdt.nativead;

import com.qq.e.ads.nativ.NativeExpressADView;

public final class NativeExpressActionRunnable implements Runnable {
    public final int taskType;
    public final ExpressNativeAd nativeAd;

    public NativeExpressActionRunnable(ExpressNativeAd expressNativeAd, int i) {
        this.taskType = i;
        this.nativeAd = expressNativeAd;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0:
                // The render and destroy branches silently skip an ad whose express view was never
                // created or has already been cleared.
                NativeExpressADView nativeExpressADView = this.nativeAd.expressView;
                if (nativeExpressADView == null) {
                    return;
                }
                nativeExpressADView.render();
                return;
            case 1:
                NativeExpressADView nativeExpressADView2 = this.nativeAd.expressView;
                if (nativeExpressADView2 == null) {
                    return;
                }
                nativeExpressADView2.destroy();
                return;
            default:
                ExpressNativeAd expressNativeAd = this.nativeAd;
                // This branch does not check the view for null. If getCpm is fractional the cast
                // truncates it, so 12.9 is sent as 12.
                expressNativeAd.expressView.sendWinNotification((int) expressNativeAd.getCpm());
                return;
        }
    }
}
