/*
 * Runs one query for a ViewAdHolder as a Callable, chosen by kind, so that it can be submitted to
 * an executor and its result awaited with a timeout.
 */
package ad.gdt.nativead;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.splash.SplashAD;

import java.util.concurrent.Callable;

public final class NativeAdTask implements Callable {

    public final int kind;
    public final ViewAdHolder adapter;


    public NativeAdTask(ViewAdHolder adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                ViewAdHolder adapter = this.adapter;
                LiteAbstractAD ad = adapter.splashAd;
                // Returns 2 only when the splash ad exists, is valid and its listener has not
                // reported failure; in every other case it returns 4.
                if (ad != null && ad.isValid() && !adapter.adListener.hasNotifyFail()) {
                    return 2;
                }
                return 4;
            }

            case 1:
                // Kind 1 asks the splash ad for its zoom-out bitmap and returns null, and every
                // other kind returns getResult().
                SplashAD splash = adapter.splashAd;
                if (splash != null) {
                    splash.getZoomOutBitmap();
                }
                return null;

            default:
                return adapter.getResult();
        }
    }
}
