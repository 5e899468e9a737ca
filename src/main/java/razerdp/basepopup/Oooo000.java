/*
 * Deferred task that, when run, first clears the window's initRunnable reference and then calls
 * initView with the stored content view.
 */
package razerdp.basepopup;

import android.view.View;

public final class Oooo000 implements Runnable {
    public final BasePopupWindow OooO0OO;
    public final View OooO0O0;

    public Oooo000(BasePopupWindow window, View contentView) {
        this.OooO0OO = window;
        this.OooO0O0 = contentView;
    }

    @Override
    public final void run() {
        OooO0OO.initRunnable = null;
        OooO0OO.initView(OooO0O0);
    }
}
