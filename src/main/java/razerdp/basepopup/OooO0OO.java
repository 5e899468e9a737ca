/*
 * Keyboard-change listener that forwards the soft-input rectangle and showing flag to its helper.
 * Once the helper's popup is no longer showing, it detaches the helper's global-layout listener
 * from the popup context window's decor view.
 */
package razerdp.basepopup;

import android.graphics.Rect;
import android.view.View;

import keyboard.KeyboardChangeListener;

import logging.PopupLog;

public final class OooO0OO implements KeyboardChangeListener {
    public final OooOO0O_2 OooO0O0;

    public OooO0OO(OooOO0O_2 helper) {
        this.OooO0O0 = helper;
    }

    @Override
    public final void OooO0O0(Rect softInputRect, boolean isSoftInputShowing) {
        OooOO0O_2 helper = this.OooO0O0;
        helper.OooO0O0(softInputRect, isSoftInputShowing);
        if (!helper.OooO0O0_3.isShowing()) {
            View decor = helper.OooO0O0_3.getContext().getWindow().getDecorView();
            try {
                // Any exception from removal is logged at level 4 under the BasePopup tag instead
                // of escaping the keyboard callback.
                decor.getViewTreeObserver().removeOnGlobalLayoutListener(helper.Ooooo0o);
            } catch (Exception e) {
                PopupLog.log(4, "BasePopup", e);
            }
        }
    }
}
