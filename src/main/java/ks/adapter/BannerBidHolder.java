/*
 * Holds a single draw loader reference, which stays null until assigned.
 */
package ks.adapter;

import com.bytedance.msdk.adapter.ks.KsDrawLoader;

public final class BannerBidHolder {
  public KsDrawLoader drawLoader;

  public BannerBidHolder() {}
}
