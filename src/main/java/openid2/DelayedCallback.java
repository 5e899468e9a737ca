/*
 * Pairs a view with a pending runnable and its creation time; cancel removes that runnable from
 * the view's queue and then clears it.
 */
package openid2;

import razerdp.blur.BlurImageView;

public final class DelayedCallback {
  public final Object view;
  public Object runnable;
  public long timestamp;

  public DelayedCallback(BlurImageView view, Runnable runnable) {
    this.view = view;
    this.runnable = runnable;
    this.timestamp = System.currentTimeMillis();
  }

  /**
   * Name-only form: runnable stays null and timestamp stays zero, so cancel just clears the field
   * without touching the view.
   */
  public DelayedCallback(String view) {
    this.view = view;
  }

  public void cancel() {
    Runnable r = (Runnable) runnable;
    if (r != null) {
      ((BlurImageView) view).removeCallbacks(r);
    }
    runnable = null;
  }
}
