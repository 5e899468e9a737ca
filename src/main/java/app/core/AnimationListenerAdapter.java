/*
 * Animation listener base that turns start and repeat into fixed no-ops, so subclasses only supply
 * onAnimationEnd.
 */
package app.core;

import android.view.animation.Animation;

public abstract class AnimationListenerAdapter implements android.view.animation.Animation.AnimationListener {
    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}
