/*
 * Maps a click to the previous or next action on a PictureFragment, picked by an index fixed at
 * construction.
 */
package com.jm.qsy.ui.home;

import android.view.View;

public final class PictureClickListener implements View.OnClickListener {
    public final int actionIndex;
    public final PictureFragment fragment;

    public PictureClickListener(PictureFragment pictureFragment, int i) {
        this.actionIndex = i;
        this.fragment = pictureFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 selects previous; every other value, such as 1 or -3, selects next.
        switch (this.actionIndex) {
            case 0:
                PictureFragment.onPreviousClick(this.fragment, view);
                break;
            default:
                PictureFragment.onNextClick(this.fragment, view);
                break;
        }
    }
}
