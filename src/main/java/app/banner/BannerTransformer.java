/*
 * Owns the banner options and a composite page transformer; applyOverlap keeps at most one style
 * transformer, overlap or scale-in, inside the composite at a time, leaving any others in place.
 */
package app.banner;

import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.transform.OverlapPageTransformer;
import com.zhpan.bannerview.transform.ScaleInTransformer;

import ad.bridge.AdCallbackAdapter;

public final class BannerTransformer {
    public BannerOptions options = new BannerOptions();

    public final AdCallbackAdapter delegate = new AdCallbackAdapter(this.options, 6);

    public ViewPager2.PageTransformer pageTransformer;
    public final CompositePageTransformer compositeTransformer = new CompositePageTransformer();
    public MarginPageTransformer marginTransformer;

    public void applyOverlap(boolean overlap) {
        if (pageTransformer != null) {
            // Removing the previous style transformer first keeps repeated calls from stacking
            // effects in the composite.
            compositeTransformer.removeTransformer(pageTransformer);
        }
        if (overlap) {
            pageTransformer = new OverlapPageTransformer(0, 0.85f, 0f, 1.0f, 0f);
        } else {
            pageTransformer = new ScaleInTransformer();
        }
        compositeTransformer.addTransformer(pageTransformer);
    }

    public final BannerOptions getOptions() {
        // Re-creates the options if the field was set to null, so callers always get an instance.
        if (options == null) {
            options = new BannerOptions();
        }
        return options;
    }

}
