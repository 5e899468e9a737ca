package app.login.view;

import android.view.View;

import com.netease.nis.basesdk.Logger;

public final class DebouncedClickListener implements View.OnClickListener {
    public boolean ignoreRapidClicks;
    public final View.OnClickListener delegate;

    public DebouncedClickListener(View.OnClickListener l) {
        ignoreRapidClicks = true;
        delegate = l;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // The last accepted click time is stored as a view tag keyed by the view's own id.
        long lastClickTime = v.getTag(v.getId()) != null ? (long) v.getTag(v.getId()) : 0L;
        View.OnClickListener next = delegate;
        // Passes when over 1500 ms since the last accepted click: accepted at 1000, a click at
        // 2400 drops, at 2600 passes.
        if (lastClickTime == 0L || now - lastClickTime > 1500L) {
            if (next != null) {
                next.onClick(v);
            }
            v.setTag(v.getId(), now);
        } else if (ignoreRapidClicks) {
            Logger.d("本次点击丢弃");
        } else if (next != null) {
            next.onClick(v);
        }
    }
}
