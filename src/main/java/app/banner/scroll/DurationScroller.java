/*
 * Smooth scroller whose deceleration phase always lasts the time held in durationManager.OooO0OO,
 * whatever the distance.
 */
package app.banner.scroll;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.zhpan.bannerview.provider.ScrollDurationManger;

public final class DurationScroller extends LinearSmoothScroller {

    public final ScrollDurationManger durationManager;

    public DurationScroller(ScrollDurationManger manger, Context context) {
        super(context);
        this.durationManager = manger;
    }

    @Override
    public int calculateTimeForDeceleration(int dx) {
        return durationManager.OooO0OO;
    }

}
