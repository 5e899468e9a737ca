/*
 * When the animation ends, removes the stored child from its container, hands the stored string to
 * the container's OooOO0.OooO0O0, and clears OooO0oO.
 */
package app.core;

import android.view.animation.Animation;

import com.alipay.sdk.browser.d;
import com.alipay.sdk.browser.e;

public final class ViewRemoveAnimationEndListener extends AnimationListenerAdapter {
    public final d container;
    /**
     * Filled from the constructor's url argument.
     */
    public final String tag;
    public final e view;

    public ViewRemoveAnimationEndListener(d container, e view, String url) {
        this.container = container;
        this.view = view;
        this.tag = url;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.container.removeView(this.view);
        this.container.OooOO0.OooO0O0(this.tag);
        this.container.OooO0oO = false;
    }
}
