package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consume the back key so the dialog stays open
        if (keyCode == 4) {
            // 4 is KeyEvent.KEYCODE_BACK. Both down and up events are consumed; other keys pass
            // through.
            return true;
        }
        return false;
    }
}
