/*
 * Wraps a click listener so that taps on the same view within 1500 ms of the last accepted tap are
 * dropped, or passed on when ignoreRapidClicks is false.
 */
package app.login.view;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

import com.netease.nis.basesdk.Logger;

public final class DebouncedClickListener implements View.OnClickListener {
    /**
     * Starts as true; when false, rapid taps still reach the delegate but do not update the stored
     * time.
     */
    public boolean ignoreRapidClicks;
    public final View.OnClickListener delegate;
    private final Map<View, Long> lastClickTimes = new WeakHashMap<>();

    public DebouncedClickListener(View.OnClickListener l) {
        ignoreRapidClicks = true;
        delegate = l;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // The last accepted click time is stored per view in a weakly keyed map.
        long lastClickTime = lastClickTimes.get(v) != null ? lastClickTimes.get(v) : 0L;
        View.OnClickListener next = delegate;
        // With an accepted tap at 10000 ms, a tap at 11000 is rapid (1000 ≤ 1500), while one at
        // 11600 is accepted (1600 > 1500). Only accepted taps move the stored time.
        if (lastClickTime == 0L || now - lastClickTime > 1500L) {
            if (next != null) {
                next.onClick(v);
            }
            lastClickTimes.put(v, now);
        } else if (ignoreRapidClicks) {
            Logger.d("本次点击丢弃");
        } else if (next != null) {
            next.onClick(v);
        }
    }
}
