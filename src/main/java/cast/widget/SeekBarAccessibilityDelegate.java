/*
 * Makes a CastSeekBar look like a standard SeekBar to accessibility services. Its maximum is
 * reported as the item count and its progress as the current index. While the view is enabled it
 * offers scroll forward and backward actions. Those actions step the progress by a fixed fraction
 * of the maximum and then notify the bar's listener.
 */
package cast.widget;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

import ad.bridge.AdEventListener;

public final class SeekBarAccessibilityDelegate extends View.AccessibilityDelegate {
    public final CastSeekBar seekBar;

    public SeekBarAccessibilityDelegate(CastSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(view, event);
        event.setClassName(SeekBar.class.getName());
        // Uses the same maximum that the scroll step below divides, so announcements and steps
        // stay on one scale.
        event.setItemCount(this.seekBar.OooO0O0.OooO0O0);
        event.setCurrentItemIndex(this.seekBar.getProgress());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        info.setClassName(SeekBar.class.getName());
        // A disabled bar offers no scroll actions, matching the refusal in
        // `performAccessibilityAction`.
        if (view.isEnabled()) {
            info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
            info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        if (!view.isEnabled()) {
            return false;
        }
        // The default handling gets the first chance. The scroll fallback runs only if the default
        // declines.
        if (super.performAccessibilityAction(view, i, bundle)) {
            return true;
        }
        if (i == AccessibilityNodeInfo.ACTION_SCROLL_FORWARD || i == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
            int ignored = CastSeekBar.OooOo0;
            CastSeekBar bar = seekBar;
            // `OooO0o0` runs before the progress is read, and the new position is `getProgress()`
            // plus the step.
            bar.OooO0o0();
            // Each scroll step moves the progress by a twentieth of the maximum.
            int i2 = bar.OooO0O0.OooO0O0 / 20;
            if (i == AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD) {
                i2 = -i2;
            }
            bar.OooO0Oo(bar.getProgress() + i2);
            // `OooO0OO` is cleared after the new progress is set and before the listener hears of
            // it.
            bar.OooO0OO = false;
            AdEventListener adEventListener = bar.OooO0oO;
            if (adEventListener != null) {
                adEventListener.seekToProgress(bar);
            }
            // Scroll actions report as handled even when no listener is attached.
            return true;
        }
        return false;
    }
}
