/*
 * Forwards a view click to one of fourteen static handlers on WmWorkspaceActivity, chosen by the
 * index fixed at construction. The stored activity and the clicked view are passed as arguments.
 */
package com.jm.qsy.ui.wm;

import android.view.View;

public final class WorkspaceClickListener implements View.OnClickListener {
    // Selects which click handler of the activity this instance forwards to.
    public final int caseIndex;
    public final WmWorkspaceActivity activity;

    /**
     * Accepts any int and any activity reference without validation.
     */
    public WorkspaceClickListener(WmWorkspaceActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Indexes 0 to 8 go to initView$lambda$10 through $18 in order, 9 and 10 go to the two
        // setupWorkspacePlayerChrome handlers, 11 goes to initView$lambda$9 and 12 goes to
        // initView$lambda$19. Every other value, such as 13 or -1, lands on initView$lambda$20.
        switch (caseIndex) {
            case 0 -> WmWorkspaceActivity.initView$lambda$10(activity, v);
            case 1 -> WmWorkspaceActivity.initView$lambda$11(activity, v);
            case 2 -> WmWorkspaceActivity.initView$lambda$12(activity, v);
            case 3 -> WmWorkspaceActivity.initView$lambda$13(activity, v);
            case 4 -> WmWorkspaceActivity.initView$lambda$14(activity, v);
            case 5 -> WmWorkspaceActivity.initView$lambda$15(activity, v);
            case 6 -> WmWorkspaceActivity.initView$lambda$16(activity, v);
            case 7 -> WmWorkspaceActivity.initView$lambda$17(activity, v);
            case 8 -> WmWorkspaceActivity.initView$lambda$18(activity, v);
            case 9 -> WmWorkspaceActivity.setupWorkspacePlayerChrome$lambda$26(activity, v);
            case 10 -> WmWorkspaceActivity.setupWorkspacePlayerChrome$lambda$27(activity, v);
            case 11 -> WmWorkspaceActivity.initView$lambda$9(activity, v);
            case 12 -> WmWorkspaceActivity.initView$lambda$19(activity, v);
            default -> WmWorkspaceActivity.initView$lambda$20(activity, v);
        }
    }
}
