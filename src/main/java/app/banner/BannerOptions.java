/*
 * Mutable settings object for a banner pager, read and written directly through public fields; the
 * page margin is computed once from the system display density when the object is built.
 */
package app.banner;

import android.content.res.Resources;

import com.zhpan.indicator.option.IndicatorOptions;

public final class BannerOptions {
    public boolean infiniteLoop = false;
    public int startPosition = 0;
    public int realCount;
    public boolean autoPlay;
    public int currentPosition;
    public int interval;
    public int paddingStart = 0;

    public int pageStyle;

    /**
     * Final, so callers configure this instance in place.
     */
    public final IndicatorOptions indicatorOptions = new IndicatorOptions();

    // 20dp converted to pixels, rounded
    public int pageMargin = (int) (20 * Resources.getSystem().getDisplayMetrics().density + 0.5f);

    public BannerOptions() {

    }

    public int lastTouchX = -1000;
    public int lastTouchY = -1000;
}
