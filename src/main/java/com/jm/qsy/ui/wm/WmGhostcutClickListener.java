/*
 * Dispatches clicks for WmGhostcutRegionActivity by a fixed index, so one listener class covers
 * its chips, back and confirm buttons, region and file controls, and the re-erase query. Each view
 * gets an instance built with its own index.
 */
package com.jm.qsy.ui.wm;

import android.view.View;

/**
 * 按 index 分发 WmGhostcutRegionActivity 的点击处理。
 */
public final class WmGhostcutClickListener implements View.OnClickListener {
    public final int index;
    public final WmGhostcutRegionActivity activity;
    public WmGhostcutClickListener(WmGhostcutRegionActivity activity, int index) { this.index = index; this.activity = activity; }
    @Override public final void onClick(View v) {
        switch (index) {
            case 0: WmGhostcutRegionActivity.onManualChipClick(activity, v); break;
            case 1: WmGhostcutRegionActivity.onRemoveCurrentFileClick(activity, v); break;
            case 2: WmGhostcutRegionActivity.onViewAllVideosClick(activity, v); break;
            case 3: WmGhostcutRegionActivity.onBackClick(activity, v); break;
            case 4: WmGhostcutRegionActivity.onPresetBottomClick(activity, v); break;
            case 5: WmGhostcutRegionActivity.onAddRegionButtonClick(activity, v); break;
            case 6: WmGhostcutRegionActivity.onConfirmButtonClick(activity, v); break;
            case 7: WmGhostcutRegionActivity.onReeraseQueryClick(activity, v); break;
            // Index 8, and any value outside 0 to 7, goes to the short-video chip handler, so a
            // wrong index triggers that chip instead of failing.
            default: WmGhostcutRegionActivity.onShortVideoChipClick(activity, v); break;
        }
    }
}
