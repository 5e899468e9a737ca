/*
 * Sends a click on a home-screen view to one of three static handlers on HomeWatermarkV2Fragment,
 * chosen by an index fixed at construction, so one class serves several buttons.
 */
package com.jm.qsy.ui.home;

import android.view.View;

public final class HomeWatermarkClickListener implements View.OnClickListener {
    /**
     * Zero selects upload, one selects batch upload, and any other value, negatives included,
     * selects link import.
     */
    public final int actionIndex;
    public final HomeWatermarkV2Fragment fragment;

    public HomeWatermarkClickListener(HomeWatermarkV2Fragment homeWatermarkV2Fragment, int i) {
        this.actionIndex = i;
        this.fragment = homeWatermarkV2Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The fragment and the clicked view are passed on unchanged; an index of 7 falls to the
        // default branch.
        switch (this.actionIndex) {
            case 0:
                HomeWatermarkV2Fragment.onUploadClick(this.fragment, view);
                break;
            case 1:
                HomeWatermarkV2Fragment.onBatchUploadClick(this.fragment, view);
                break;
            default:
                HomeWatermarkV2Fragment.onLinkImportClick(this.fragment, view);
                break;
        }
    }
}
