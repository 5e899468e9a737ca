/*
 * Answers one of two queries about a GdtFullVideoBridge, picked by the id given at construction.
 * Id 0 returns the bridge's request id, and any other id returns a boxed Integer status for its
 * interstitial ad. The result comes back as a plain Object, so a caller must know which id it
 * asked for before it casts.
 */
package ad.gdt.nativead;

import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class AdStateCallable2 implements Callable {
  public final int id;
  public final GdtFullVideoBridge holder;

  public AdStateCallable2( GdtFullVideoBridge holder,int memberID  ) {
    super();
    this.id = memberID;
    this.holder = holder;
  }

  @Override public final Object call() {
    final Object lite;
    int arInt = 4;
    switch ( this.id ) {
      case 0: {
        final Object requestId = this.holder.getRequestId();
        lite = requestId;
        break;
      }
      default: {
        // 2 when the interstitial ad is loaded and still valid, otherwise 4
        final LiteAbstractAD interstitialAd = this.holder.interstitialAd;
        if ( interstitialAd != null && interstitialAd.isValid() ) {
          arInt = 2;
        }
        lite = arInt;
        break;
      }
    }
    return lite;
  }
}
