/*
 * Deferred view action: type 0 re-enables the view, and any other type focuses it and opens the
 * soft keyboard.
 */
package app.core;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

public final class ViewFocusRunnable implements Runnable {
    public final int type;
    public final View view;

    public ViewFocusRunnable(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        switch (this.type) {
            case 0: {
                view.setEnabled(true);
                return;
            }
        }
        // Only the keyboard path checks for null; type 0 assumes a view is present.
        if (view != null) {
            if (!view.hasFocus()) {
                if (view.isInTouchMode()) {
                    view.requestFocusFromTouch();
                } else {
                    view.requestFocus();
                }
                // Focus may land on a descendant, so the keyboard targets that focused view when
                // one exists.
                View finalView = view.findFocus();
                if (finalView != null) {
                    view = finalView;
                }
            }
            InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService("input_method");
            if (manager != null) {
                // 1 is SHOW_IMPLICIT, and the call is skipped when the input method service is
                // unavailable.
                manager.showSoftInput(view, 1);
            }
        }
    }
}
