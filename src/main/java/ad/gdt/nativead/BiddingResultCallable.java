/*
 * Callable that answers one query about a NativeAdAdapter chosen by mode: 0 returns its request
 * id, 1 its mapped app status, and any other value an ad status code.
 */
package ad.gdt.nativead;

import java.util.concurrent.Callable;

public final class BiddingResultCallable implements Callable {
    public final int mode;
    public final NativeAdAdapter request;

    public BiddingResultCallable(NativeAdAdapter request, int mode) {
        this.mode = mode;
        this.request = request;
    }

    @Override
    public Object call() {
        switch (this.mode) {
            case 0:
                return this.request.getRequestId();
            case 1:
                return this.request.mapAppStatus();
            // Negative modes also fall through to this case.
            default:
                // 2 while the ad data is still valid, otherwise 4
                return this.request.nativeAd == null || !this.request.nativeAd.isValid() ? 4 : 2;
        }
    }
}
