package com.jm.qsy.widget;

import android.view.View;

public final class AgreementClickListener implements View.OnClickListener{
    // Selects which dialog handler runs on click: 0 for the first, anything else for the second.
    public final int action;
    public final AgreementDialog dialog;

    /**
     * The dialog is stored as given and passed unchanged to whichever click handler runs.
     */
    public AgreementClickListener(AgreementDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;

    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AgreementDialog.onFirstDialogViewClick(this.dialog, view);
                break;
            // Every value other than 0, negatives included, reaches the second handler.
            default:
                AgreementDialog.onSecondDialogViewClick(this.dialog, view);
        }
    }
}
