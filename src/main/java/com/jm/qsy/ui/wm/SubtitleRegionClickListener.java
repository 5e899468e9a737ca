/*
 * Forwards a view click to one of seven static handlers on WmSubtitleRegionActivity, chosen by the
 * index fixed at construction. The stored activity and the clicked view are passed through
 * unchanged.
 */
package com.jm.qsy.ui.wm;

import android.view.View;

public final class SubtitleRegionClickListener implements View.OnClickListener {
    // Selects which click handler of the activity this instance forwards to.
    public final int caseIndex;
    public final WmSubtitleRegionActivity activity;

    /**
     * Stores both values without checks, so any int is accepted as the index.
     */
    public SubtitleRegionClickListener(WmSubtitleRegionActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Indexes 0 to 5 each map to their own handler. Any other value, such as 6, 9 or -1,
        // reaches setupPresetBar$lambda$24.
        switch (caseIndex) {
            case 0 -> WmSubtitleRegionActivity.initView$lambda$27(activity, v);
            case 1 -> WmSubtitleRegionActivity.initView$lambda$28(activity, v);
            case 2 -> WmSubtitleRegionActivity.initView$lambda$29(activity, v);
            case 3 -> WmSubtitleRegionActivity.setupPresetBar$lambda$14(activity, v);
            case 4 -> WmSubtitleRegionActivity.setupPresetBar$lambda$16(activity, v);
            case 5 -> WmSubtitleRegionActivity.setupPresetBar$lambda$17(activity, v);
            default -> WmSubtitleRegionActivity.setupPresetBar$lambda$24(activity, v);
        }
    }
}
