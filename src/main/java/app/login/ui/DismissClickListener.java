/*
 * Dialog button handler that dismisses the dialog whenever it is non-null. Both buttonId branches
 * behave the same, and the which argument is ignored.
 */
package app.login.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int buttonId;

    public DismissClickListener(int id) {
        this.buttonId = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (buttonId){
            case 0:
                if (null != dialog) {
                    dialog.dismiss();
                }
                break;
            default:
                if (null != dialog) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
