/*
 * Runnable that shows (type 0) or hides (any other type) the loading dialog kept in a
 * LoadingDialogHolder. It touches the dialog, so it runs on the UI thread, as MultiMessageHandler
 * arranges with runOnUiThread. Showing creates the dialog lazily and arms a 10-second timeout by
 * queuing message 1 on the holder's handler. Hiding removes that message first.
 */
package app.core;

import app.util.MiscUtils;

public final class DialogRunnable implements Runnable {
    public final LoadingDialogHolder holder;
    public final int type;

    public DialogRunnable(LoadingDialogHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                LoadingDialogHolder holder = this.holder;
                // Created once per holder and reused on later shows; it can't be cancelled by the
                // user.
                if (holder.dialog == null) {
                    holder.dialog = new LoadingDialog(holder, holder.activity);
                    holder.dialog.setCancelable(false);
                }
                try {
                    if (!holder.dialog.isShowing()) {
                        holder.dialog.show();
                        // If no hide arrives within 10000 ms, the handler receives this message
                        // and posts a hide.
                        holder.handler.sendEmptyMessageDelayed(1, 10000);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    MiscUtils.logStackTrace(e);
                    return;
                }
            default:
                LoadingDialogHolder dialogHolder = this.holder;
                // Nothing to do if the dialog was never created or is already hidden.
                if (dialogHolder.dialog != null && dialogHolder.dialog.isShowing()) {
                    try {
                        // Removing the timeout first stops it from firing a second hide later.
                        dialogHolder.handler.removeMessages(1);
                        dialogHolder.dialog.dismiss();
                        return;
                    } catch (Exception e2) {
                        MiscUtils.logStackTrace(e2);
                        return;
                    }
                }
                return;
        }
    }
}
