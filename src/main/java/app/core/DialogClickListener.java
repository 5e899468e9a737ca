/*
 * Dialog button listener whose action is picked by a type code. The untyped target is cast to the
 * class each branch expects, so a target and type that don't match throw ClassCastException on
 * click. Type 0 refuses an SSL error, logs it, stores a cancelled message and finishes the
 * activity. Type 1 cancels and clears a field on a tracks chooser fragment. Type 2 confirms a
 * JavaScript dialog result. Type 3 and the default both tick a privacy checkbox, dismiss the
 * dialog and, if configured, click the login button.
 */
package app.core;

import app.share.ShareUtils;
import app.util.CommonUtils;

import ad.gdt.nativead.CertWarningRunnable;

import app.login.action.PrivacyAgreeClickListener;
import app.login.quick.BackClickListener;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.widget.CheckBox;

import com.alipay.sdk.browser.d;
import com.google.android.gms.cast.framework.media.TracksChooserDialogFragment;
import com.netease.nis.quicklogin.ui.YDQuickLoginActivity;
import com.netease.nis.quicklogin.view.FastClickButton;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Must be of the class that the branch for type casts it to.
     */
    public final Object target;
    public final int type;

    public DialogClickListener(Object thisObj, int type) {
        this.type = type;
        this.target = thisObj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TracksChooserDialogFragment chooserDialogFragment;
        switch (this.type) {
            case 0:
                CertWarningRunnable runnable = (CertWarningRunnable) target;
                ((SslErrorHandler) runnable.extra).cancel();
                CommonUtils.logRecord(((d) runnable.target).OooO0oo, "net", "SSLDenied", "2");
                ShareUtils.cachedKey = ShareUtils.getCancelledMessage();
                ((Activity) runnable.context).finish();
                return;
            case 1:
                chooserDialogFragment = (TracksChooserDialogFragment) target;
                // The field is nulled after cancel, so later clicks on this button do nothing.
                if (chooserDialogFragment.OooO0o != null) {
                    chooserDialogFragment.OooO0o.cancel();
                    chooserDialogFragment.OooO0o = null;
                    return;
                }
                return;
            case 2:
                ((JsResult) target).confirm();
                return;
            case 3:
                BackClickListener listener = (BackClickListener) target;
                ((YDQuickLoginActivity) listener.activity).OooO0OO.setChecked(true);
                // Guarded because onClick may be handed a null DialogInterface.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Auto-continue happens only when the UI config asks for it; otherwise the user
                // must press the button.
                if (((YDQuickLoginActivity) listener.activity).OooO0o0.getPrivacyDialogAuto()) {
                    ((FastClickButton) listener.button).performClick();
                    return;
                }
                return;
            default:
                // Same flow as type 3, but the checkbox comes from a supplier and the config from
                // the listener's options.
                PrivacyAgreeClickListener agreeListener = (PrivacyAgreeClickListener) target;
                ((CheckBox) agreeListener.options.checkBoxSupplier.get()).setChecked(true);
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (agreeListener.options.config.getPrivacyDialogAuto()) {
                    agreeListener.button.performClick();
                    return;
                }
                return;
        }
    }
}
