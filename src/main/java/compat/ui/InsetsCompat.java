/*
 * Static wrappers over the window-insets animation API and SdkExtensions; each one casts,
 * constructs or forwards a call, with some arguments fixed.
 */
package compat.ui;

import android.graphics.Insets;
import android.os.CancellationSignal;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsAnimationControlListener;
import android.view.WindowInsetsAnimationController;
import android.view.WindowInsetsController;

public abstract class InsetsCompat {
    /**
     * Throws ClassCastException if obj does not implement the listener interface.
     */
    public static WindowInsetsAnimationControlListener toInsetsControlListener(Object obj) {
        return (WindowInsetsAnimationControlListener) obj;
    }

    public static void setInsets(WindowInsetsAnimationController windowInsetsAnimationController, Insets insets) {
        // Alpha 1.0 keeps the insets fully opaque, and fraction 0.0 reports no animation progress.
        windowInsetsAnimationController.setInsetsAndAlpha(insets, 1.0f, 0.0f);
    }

    public static void controlWindowInsetsAnimation(WindowInsetsController windowInsetsController, int types, CancellationSignal cancellationSignal, WindowInsetsAnimationControlListener windowInsetsAnimationControlListener) {
        // Duration -1 and a null interpolator leave the animation untimed, so only the caller
        // drives it through the controller passed to the listener.
        windowInsetsController.controlWindowInsetsAnimation(types, -1L, null, cancellationSignal, windowInsetsAnimationControlListener);
    }

    public static void noop() {
    }

    public static WindowInsetsAnimation.Bounds newInsetsBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }
}
