package app.core;

import android.view.animation.Animation;

import com.alipay.sdk.browser.d;
import com.alipay.sdk.browser.e;

/**
 * When the animation ends, calls OooO0OO() on the callback and then sets the container's OooO0oO
 * flag to false.
 */
public final class SlideAnimationEndListener extends AnimationListenerAdapter {
    public final e callback;
    public final d container;

    public SlideAnimationEndListener(d container, e callback) {
        this.container = container;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.callback.OooO0OO();
        // Cleared after the callback, so the callback still sees the flag set.
        this.container.OooO0oO = false;
    }
}
