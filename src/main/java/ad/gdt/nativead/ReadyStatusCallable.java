/*
 * A Callable that lets another thread ask an InterstitialBidHolder about its ad: type 0 reports
 * whether the ad is usable as a numeric code, and every other type returns the holder's request
 * id.
 */
package ad.gdt.nativead;

import com.qq.e.comm.pi.LADI;

import java.util.concurrent.Callable;

public final class ReadyStatusCallable  implements Callable {

    public final int type;
    public final InterstitialBidHolder owner;

    public ReadyStatusCallable(InterstitialBidHolder interstitialBidHolder, int i) {
        type = i;
        owner = interstitialBidHolder;
    }

    @Override
    public final Object call() {
        Object result;
        switch (type) {
            case 0:
                LADI ladi = owner.ad;
                // A null ad and an ad whose isValid is false both map to 4, and only a valid one
                // maps to 2.
                if (!(ladi != null && ladi.isValid())) {
                    result = 4;
                } else {
                    result = 2;
                }
                break;
            default:
                result = owner.getRequestId();
                break;
        }

        return result;
    }
}
