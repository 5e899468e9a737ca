/*
 * Routes layout changes from several views to a static handler on one of three owners, picked by a
 * kind index fixed at construction.
 */
package com.jm.qsy.ui.home;

import android.view.View;

import com.jm.qsy.ui.wm.WmWorkspaceActivity;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    /**
     * Its type must match kind: HomeWatermarkV2Fragment for 0, VideoFragment for 1,
     * WmWorkspaceActivity otherwise, or the cast throws ClassCastException at layout time.
     */
    public final Object target;

    public LayoutChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        switch (this.kind) {
            case 0:
                // The eight ints are the new left, top, right and bottom, then the old ones,
                // passed unchanged.
                HomeWatermarkV2Fragment.onHeroHostLayoutChanged((HomeWatermarkV2Fragment) this.target, view, i, i2, i3, i4, i5, i6, i7, i8);
                break;
            case 1:
                VideoFragment.onLayoutChanged((VideoFragment) this.target, view, i, i2, i3, i4, i5, i6, i7, i8);
                break;
            default:
                WmWorkspaceActivity.onWorkspaceHostLayoutChange1((WmWorkspaceActivity) this.target, view, i, i2, i3, i4, i5, i6, i7, i8);
                break;
        }
    }
}
