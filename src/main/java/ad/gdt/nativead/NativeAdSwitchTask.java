/*
 * Callable that performs one action on target, chosen by opcode. Opcodes 0 to 6 and 8 return
 * getRequestId from an express ad, a GDT ad or one of several ks.adapter loaders. Opcode 7 returns
 * the KsAdSDK version, and any other value trims an LruFileCache. target must be of the type that
 * the opcode casts to, or call throws ClassCastException.
 */
package ad.gdt.nativead;

import com.kwad.sdk.api.KsAdSDK;
import io.LruFileCache;
import ks.adapter.AdLoaderHolder;
import ks.adapter.BannerAdLoader;
import ks.adapter.DrawViewLoader;
import ks.adapter.FeedAdLoader;
import ks.adapter.InterstitialLoader;
import ks.adapter.NativeViewLoader;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class NativeAdSwitchTask implements Callable {
    public final int opcode;
    public final Object target;

    public NativeAdSwitchTask(Object object, int i) {
        this.opcode = i;
        this.target = object;
    }

    @Override
    public Object call() throws IOException {
        switch (opcode) {
            case 0:
                return ((ExpressNativeAd) target).getRequestId();
            case 1:
                return ((GdtNativeAd) target).getRequestId();
            case 2:
                return ((DrawViewLoader) target).getRequestId();
            case 3:
                return ((AdLoaderHolder) target).getRequestId();
            case 4:
                return ((NativeViewLoader) target).getRequestId();
            case 5:
                return ((BannerAdLoader) target).getRequestId();
            case 6:
                return ((FeedAdLoader) target).getRequestId();
            case 7: {
                // Stays "0.0" when getSDKVersion throws anything.
                String sdkVersion = "0.0";
                try {
                    sdkVersion = KsAdSDK.getSDKVersion();
                } catch (Throwable e) {
                }
                return sdkVersion;
            }
            case 8:
                return ((InterstitialLoader) target).getRequestId();
            default: {
                LruFileCache cache = (LruFileCache) target;
                // Trimming runs while holding the cache's monitor, and only when its writer is
                // non-null.
                synchronized (cache) {
                    LruFileCache lockedCache = (LruFileCache) target;
                    if (lockedCache.writer != null) {
                        lockedCache.trimToSize();
                        // When a rebuild is required, the cache is rebuilt and its operation count
                        // restarts from 0.
                        if (((LruFileCache) target).isRebuildRequired()) {
                            ((LruFileCache) target).rebuild();
                            ((LruFileCache) target).opCount = 0;
                        }
                    }
                }
                // This path always returns null.
                return null;
            }
        }
    }
}
