/*
 * Runs one of two ad SDK calls, chosen by the constructor id, and returns the result through
 * Callable. Id 0 asks the SDK manager to show its open-or-install app dialog, with a
 * ListenerBridge wrapping the host under tag 5, and returns the manager's integer result. Any
 * other id returns the integrated SDK version string.
 */
package ad.gdt.nativead;

import app.ads.bridge.ListenerBridge;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;

import java.util.concurrent.Callable;

public final class AppDialogCallable implements Callable {
  public final int id;
  public final AppDialogHost ah;

  public AppDialogCallable(AppDialogHost global, int id  ) {
    super();
    this.id = id;
    this.ah = global;
  }

  @Override public final Object call() {
    final Object obj;
    switch ( this.id ) {
      case 0: {
        AppDialogHost ah1 = this.ah;
        // getClass() is called only for its effect: it throws NullPointerException when no host
        // was given, before any SDK work starts.
        ah1.getClass();
        int bx2 = 0;
        try {
          ListenerBridge itl = new ListenerBridge(ah1, 5 );
          bx2 = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog( itl );
        } catch ( Throwable That ) {
          That.printStackTrace();
          bx2 = 0;
        }
        return bx2;
      }
      default: {
        this.ah.getClass();
        String version = SDKStatus.getIntegrationSDKVersion();
        obj = version;
        break;
      }
    }
    return obj;
  }
}
