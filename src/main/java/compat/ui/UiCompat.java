/*
 * Thin static wrappers that construct or call newer Android text-layout, editor-bounds and
 * back-navigation APIs, with some arguments fixed.
 */
package compat.ui;

import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public abstract class UiCompat {
    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static BoringLayout.Metrics createBoringMetrics(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        // Passes useFallbackLineSpacing true and no reusable Metrics, so a new Metrics comes back,
        // or null when the text is not boring, for example when it contains a line break.
        return BoringLayout.isBoring(charSequence, textPaint, textDirectionHeuristic, true, null);
    }

    public static BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int outerWidth, Layout.Alignment alignment, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, boolean useFallbackLineSpacing, TextUtils.TruncateAt truncateAt, int ellipsizedWidth) {
        // The wrapper takes useFallbackLineSpacing before truncateAt, but the constructor wants it
        // last, so the arguments are reordered here; keep this mapping when editing either
        // signature.
        return new BoringLayout(charSequence, textPaint, outerWidth, alignment, spacingMult, spacingAdd, metrics, includePad, truncateAt, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static EditorBoundsInfo.Builder newEditorBoundsInfoBuilder() {
        return new EditorBoundsInfo.Builder();
    }

    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig lineBreakConfig) {
        builder.setLineBreakConfig(lineBreakConfig);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, OnBackInvokedCallback callback) {
        // Registers at a fixed priority of 1000000; the dispatcher invokes higher-priority
        // callbacks before lower ones, such as the default of 0.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }
}
