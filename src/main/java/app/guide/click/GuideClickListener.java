/*
 * Routes a view click to one of two static GuideActivity handlers, chosen by the kind fixed at
 * construction: 0 calls the skip handler and any other value calls the next handler.
 */
package app.guide.click;

import android.view.View;

import com.jm.qsy.ui.guide.GuideActivity;

public final class GuideClickListener implements View.OnClickListener {

    public final GuideActivity activity;

    public final int kind;

    public GuideClickListener(GuideActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Any non-zero kind, including a negative one, falls through to the next handler.
        switch (this.kind) {
            case 0:
                GuideActivity.onSkipClicked(this.activity, view);
                return;
            default:
                GuideActivity.onNextClicked(this.activity, view);
        }
    }
}
