/*
 * Clickable span for agreement links. A tap reports event 1 with the vendor value to an optional
 * ClickEventListener, then opens ProtocolDetailActivity with the url and title extras.
 */
package app.login.ui;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.netease.nis.quicklogin.listener.ClickEventListener;
import com.netease.nis.quicklogin.ui.ProtocolDetailActivity;

public final class ProtocolSpan extends ClickableSpan {
    public final int vendor;
    public final String agreementName;
    public final String agreementUrl;
    public final ClickEventListener listener;

    public ProtocolSpan(ClickEventListener l, String url, String name, int v) {
        listener = l;
        agreementUrl = url;
        agreementName = name;
        vendor = v;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onClick(1, vendor);
        }
        Intent intent = new Intent(view.getContext(), ProtocolDetailActivity.class);
        // The view's context may not be an Activity, and starting an activity from such a context
        // requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", agreementUrl);
        intent.putExtra("title", agreementName);
        view.getContext().startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // super is not called, so the text keeps its own colour rather than the link colour, and
        // has no underline or shadow.
        paint.setUnderlineText(false);
        paint.clearShadowLayer();
    }
}
