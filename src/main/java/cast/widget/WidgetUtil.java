/*
 * Builds tinted drawables for cast widgets. The tint is either a color state list resource or a
 * single color. That color is read from a theme attribute or a color resource and expanded into an
 * enabled and a disabled variant.
 */
package cast.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import app.cast.control.TaggedLogger;

public abstract class WidgetUtil {
    public static final TaggedLogger logger = new TaggedLogger("WidgetUtil");

    public static Drawable getTintedDrawable(Context context, int colorStateList, int drawable) {
        // Uses the theme's `colorForeground` attribute. The default resource id of 0 is never
        // read, because the attribute id is nonzero.
        return tintDrawable(context, colorStateList, drawable, android.R.attr.colorForeground, 0);
    }

    // Tints the drawable with the given color list, or else with a color taken from
    // the attribute or resource, shown at half alpha when disabled.
    public static Drawable tintDrawable(Context context, int colorStateListRes, int drawableRes, int colorAttr, int defaultColorRes) {
        // `mutate()` gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        var drawable = DrawableCompat.wrap(context.getResources().getDrawable(drawableRes).mutate());
        // SRC_IN keeps the drawable's shape and alpha and replaces its color with the tint.
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);

        ColorStateList colorStateList;
        // A nonzero color list id wins, and the attribute and default color are then ignored.
        if (colorStateListRes != 0) {
            colorStateList = ContextCompat.getColorStateList(context, colorStateListRes);
        }
        else {
            int color;
            if (colorAttr != 0) {
                TypedArray a = context.obtainStyledAttributes(new int[]{colorAttr});
                // A theme without this attribute yields 0, which is a fully transparent tint.
                color = a.getColor(0, 0);
                a.recycle();
            }
            else {
                // Reached only when both the list id and the attribute id are 0, so
                // `defaultColorRes` must then name a real color.
                color = ContextCompat.getColor(context, defaultColorRes);
            }
            // Opaque blue 0xFF2196F3 becomes 0x802196F3 when disabled: the same color at half
            // alpha.
            var colors = new int[]{color, ColorUtils.setAlphaComponent(color, 128)};
            // The enabled set comes first because a ColorStateList uses the first state set that
            // matches.
            var states = new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}};
            colorStateList = new ColorStateList(states, colors);
        }

        DrawableCompat.setTintList(drawable, colorStateList);

        return drawable;
    }
}
