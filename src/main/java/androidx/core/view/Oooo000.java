/*
 * Static wrappers for window-inset work: create a WindowInsetsAnimation, set insets or visibility
 * per type mask on a WindowInsets.Builder, and set or clear appearance bit 16 on a
 * WindowInsetsController.
 */
package androidx.core.view;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class Oooo000 {
    public static WindowInsetsAnimation OooO(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void OooOO0o(WindowInsets.Builder builder, int typeMask, Insets insets) {
        builder.setInsets(typeMask, insets);
    }

    public static void OooOOO0(WindowInsets.Builder builder, int typeMask, boolean visible) {
        builder.setVisible(typeMask, visible);
    }

    public static void OooOOOO(WindowInsetsController windowInsetsController) {
        // Appearance 16 with mask 16 sets that bit alone; OooOo passes 0 with the same mask to
        // clear it.
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

    public static void OooOo(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    public static void OooOo0o(WindowInsets.Builder builder, int typeMask, Insets insets) {
        // Unlike OooOO0o, these insets are stored as the values that apply even when the matching
        // bars are hidden.
        builder.setInsetsIgnoringVisibility(typeMask, insets);
    }
}
