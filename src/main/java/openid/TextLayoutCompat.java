/*
 * Thin static wrappers around text-layout and view-shadow framework calls that exist only on newer
 * Android releases, so callers must check the device SDK level before using them.
 */
package openid;

import android.text.PrecomputedText;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

public abstract class TextLayoutCompat {
    public static void setLineSpacingFallback(StaticLayout.Builder builder, boolean useFallback) {
        builder.setUseLineSpacingFromFallbacks(useFallback);
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    /**
     * Both shadow setters take the color first and the view second, which is the reverse of the
     * framework method's receiver-then-argument order.
     */
    public static void setOutlineAmbientShadow(int color, View view) {
        view.setOutlineAmbientShadowColor(color);
    }

    public static void setOutlineSpotShadow(int color, View view) {
        view.setOutlineSpotShadowColor(color);
    }
}
