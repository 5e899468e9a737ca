/*
 * Decides what a tap on the login button does, based on whether the privacy checkbox is ticked.
 * When it is ticked, the handler reports click event 4 with 1, sets ignoreRapidClicks on the
 * button's OooO0O0 and forwards the tap to the container with performClick. Otherwise it reports 4
 * with 0, clears that flag and gives the config's LoginListener the first chance to handle the
 * refusal. If the listener does not handle it, a confirmation dialog is shown, or a toast when the
 * privacy text view cannot be found.
 */
package app.login.action;

import app.core.DialogClickListener;
import app.login.ui.DismissClickListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nis.quicklogin.R;
import com.netease.nis.quicklogin.listener.LoginListener;
import com.netease.nis.quicklogin.view.FastClickButton;

public final class PrivacyAgreeClickListener implements View.OnClickListener {
    public final FastClickButton button;
    public final Activity activity;
    public final ViewGroup container;
    public final QuickLoginUiBuilder options;

    public PrivacyAgreeClickListener(QuickLoginUiBuilder opts, FastClickButton btn, RelativeLayout layout, Activity act) {
        options = opts;
        button = btn;
        container = layout;
        activity = act;
    }

    @Override
    public void onClick(View v) {
        // The checkbox is reached through a reference that may no longer hold it, and a lost
        // reference counts the same as an unticked box.
        if (LoginUtils.isReferenceAlive(options.privacyCheckBoxRef) && options.privacyCheckBoxRef.get().isChecked()) {
            QuickLoginUiBuilder.handleClickEvent(options, 4, 1);
            if (button.OooO0O0 != null) {
                button.OooO0O0.ignoreRapidClicks = true;
            }
            container.performClick();
        } else {
            // The flag is cleared on every refusal and set again only on the agreed path above, so
            // it always reflects the most recent tap.
            if (button.OooO0O0 != null) {
                button.OooO0O0.ignoreRapidClicks = false;
            }
            QuickLoginUiBuilder.handleClickEvent(options, 4, 0);
            LoginListener listener = options.config.getLoginListener();
            LinearLayout privacyLayout = (LinearLayout) activity.findViewById(R.id.protocol_ll);
            TextView tv = null;
            // The dialog path needs both the protocol_ll layout and the privacy text view inside
            // it, because the listener callback receives that TextView.
            if (privacyLayout != null && privacyLayout.findViewById(R.id.yd_quick_login_privacy_text) != null) {
                tv = privacyLayout.findViewById(R.id.yd_quick_login_privacy_text);
            }
            if (tv != null) {
                try {
                    // A listener that returns true from onDisagreePrivacy replaces the default
                    // dialog entirely.
                    if (listener == null || !listener.onDisagreePrivacy(tv, button)) {
                        // An empty custom dialog text falls back to the agreement text built
                        // between the two fixed phrases. The confirm button passes this listener
                        // to DialogClickListener with code 4, and the cancel button only dismisses
                        // the dialog.
                        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage(TextUtils.isEmpty(options.config.getPrivacyDialogText()) ? LoginUtils.buildPrivacyText(0, options.config, "请您仔细阅读", "，点击“确定”，表示您已经阅读并同意以上协议") : options.config.getPrivacyDialogText()).setPositiveButton("确认", new DialogClickListener(this, 4)).setNegativeButton("取消", new DismissClickListener(1)).create();
                        // Showing is skipped for a finishing activity, but the message view is
                        // still looked up below; any exception from that is caught.
                        if (!activity.isFinishing()) {
                            dialog.show();
                        }
                        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
                        ((TextView) dialog.findViewById(android.R.id.message)).setTextSize(2, options.config.getPrivacyDialogTextSize() != 0.0f ? options.config.getPrivacyDialogTextSize() : 13.0f);
                    }
                } catch (Exception e) {
                    // Failures while building or styling the dialog are printed and do not
                    // propagate, so the tap ends silently.
                    e.printStackTrace();
                }
            } else {
                // The toast uses the builder's context, so it does not need the activity layout.
                Toast.makeText(options.context, R.string.yd_privacy_agree, Toast.LENGTH_LONG).show();
            }
        }
    }
}
