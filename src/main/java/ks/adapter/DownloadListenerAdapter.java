/*
 * Forwards each APK download state change from the SDK listener to the matching notify method on a
 * KsNativeAdapter.
 */
package ks.adapter;

import com.kwad.sdk.api.KsApkDownloadListener;

public final class DownloadListenerAdapter implements KsApkDownloadListener {
  public final KsNativeAdapter adapter;

  public DownloadListenerAdapter(KsNativeAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onDownloadFailed() {
    // The SDK callbacks carry no sizes or file names, so -1 and null are passed for those
    // arguments.
    adapter.notifyOnDownloadFailed(-1L, -1L, null, null);
  }

  @Override
  public final void onDownloadFinished() {
    adapter.notifyOnDownloadFinished(-1L, null, null);
  }

  @Override
  public final void onDownloadStarted() {
    adapter.notifyOnDownloadStarted();
  }

  @Override
  public final void onIdle() {
    adapter.notifyOnIdel();
  }

  @Override
  public final void onInstalled() {
    adapter.notifyOnInstalled(null, null);
  }

  @Override
  public final void onPaused(int i) {
    adapter.notifyOnDownloadPause(-1L, -1L, null, null);
  }

  @Override
  public final void onProgressUpdate(int i) {
    // Only the progress value i is passed through, and the trailing 2 is a fixed argument.
    adapter.notifyOnProgressUpdate(-1L, -1L, i, 2);
  }
}
