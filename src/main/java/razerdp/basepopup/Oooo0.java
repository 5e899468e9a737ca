/*
 * Observer that ignores the emitted value and, on every change notification, calls tryToShowPopup
 * on the stored window, passing the stored view and boolean captured at construction.
 */
package razerdp.basepopup;

import android.view.View;

import androidx.lifecycle.Observer;

public final class Oooo0 implements Observer {
    public final BasePopupWindow OooO0OO;
    public final View OooO00o;
    public final boolean OooO0O0;

    public Oooo0(BasePopupWindow window, View view, boolean animate) {
        this.OooO0OO = window;
        this.OooO00o = view;
        this.OooO0O0 = animate;
    }

    @Override
    public final void onChanged(Object o) {
        OooO0OO.tryToShowPopup(OooO00o, OooO0O0);
    }
}
