/*
 * Relays the SDK's video playback events to a KsNativeAdapter, while pause, ready and resume are
 * not forwarded.
 */
package ks.adapter;

import com.kwad.sdk.api.KsNativeAd;

public final class VideoPlayListenerAdapter implements KsNativeAd.VideoPlayListener {
  public final KsNativeAdapter adapter;

  public VideoPlayListenerAdapter(KsNativeAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onVideoPlayComplete() {
    adapter.notifyOnVideoComplete();
  }

  @Override
  public final void onVideoPlayError(int i, int i2) {
    // The first code is passed as the error code and the second appears only in the message, so
    // codes 1 and -1004 give "Android MediaPlay Error Code :-1004".
    StringBuilder sb = new StringBuilder("Android MediaPlay Error Code :");
    sb.append(i2);
    adapter.notifyOnVideoError(i, sb.toString());
  }

  @Override
  public final void onVideoPlayPause() {}

  @Override
  public final void onVideoPlayReady() {}

  @Override
  public final void onVideoPlayResume() {}

  @Override
  public final void onVideoPlayStart() {
    adapter.notifyOnVideoStart();
  }
}
