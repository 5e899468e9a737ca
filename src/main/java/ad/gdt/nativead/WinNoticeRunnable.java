/*
 * Runs one of two AdHolder actions, picked by type: 0 calls onLoaded, and any other type reports
 * an auction win to the native ad.
 */
package ad.gdt.nativead;

public final class WinNoticeRunnable implements Runnable {
  public final int type;
  public final AdHolder ad;

  public WinNoticeRunnable( AdHolder adHolder,int res ) {
    super();
    this.type = res;
    this.ad = adHolder;
  }

  @Override public final void run() {
    switch ( this.type ) {
      case 0: {
        ad.onLoaded();
        break;
      }
      default: {
        AdHolder aAD = this.ad;
        double cpm = aAD.getCpm();
        // The cast drops the fraction, so a CPM of 12.9 is sent as 12.
        final int cpm_int = (int) cpm;
        aAD.nativeAd.sendWinNotification( cpm_int );
        break;
      }
    }

  }

}
