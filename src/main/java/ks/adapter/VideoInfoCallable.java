/*
 * Reads one piece of video information from a KsNativeAdapter when called, with type choosing
 * which one.
 */
package ks.adapter;

import com.kwad.sdk.api.KsNativeAd;

import java.util.concurrent.Callable;

public final class VideoInfoCallable implements Callable<Object> {
  // 0: width, 1: height, 2: url, otherwise the adapter's video info
  public final int type;
  public final KsNativeAdapter adapter;

  public VideoInfoCallable(KsNativeAdapter adapter, int type) {
    this.type = type;
    this.adapter = adapter;
  }

  @Override
  public final Object call() {
    switch (type) {
      case 0:
        KsNativeAd nativeAd = adapter.nativeAd;
        // Without a loaded ad, width and height both fall back to 0.
        return nativeAd == null ? 0 : nativeAd.getVideoWidth();

      case 1:
        KsNativeAd heightAd = adapter.nativeAd;
        return heightAd == null ? 0 : heightAd.getVideoHeight();

      case 2:
        KsNativeAdapter urlAdapter = adapter;
        // A URL comes back only when the adapter uses a custom video and holds an ad; every other
        // case yields an empty string, never null.
        if (urlAdapter.isUseCustomVideo()) {
          KsNativeAd urlAd = urlAdapter.nativeAd;
          if (urlAd != null) {
            return urlAd.getVideoUrl();
          }
        }
        return "";

      default:
        return adapter.getVideoInfo();
    }
  }
}
