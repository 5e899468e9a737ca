/*
 * Runs one of five actions on WmWorkspaceActivity, chosen by the index fixed at construction, so
 * one Runnable class can carry several different actions.
 */
package com.jm.qsy.ui.wm;

public final class WorkspaceTask implements Runnable {
    // Selects which activity action this instance runs.
    public final int caseIndex;
    public final WmWorkspaceActivity activity;

    public WorkspaceTask(WmWorkspaceActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Indexes 0 to 2 call setupWorkspacePlayerChrome handlers on WmWorkspaceActivity, and 3
        // calls invoke$lambda$19$lambda$17 on WmWorkspaceActivity$setupWorkspacePlayerChrome$4.
        // Any other value calls invoke$lambda$19$lambda$18 on that same class.
        switch (caseIndex) {
            case 0 -> WmWorkspaceActivity.setupWorkspacePlayerChrome$lambda$21(activity);
            case 1 -> WmWorkspaceActivity.setupWorkspacePlayerChrome$lambda$22(activity);
            case 2 -> WmWorkspaceActivity.setupWorkspacePlayerChrome$lambda$23(activity);
            case 3 -> WmWorkspaceActivity$setupWorkspacePlayerChrome$4.invoke$lambda$19$lambda$17(activity);
            default -> WmWorkspaceActivity$setupWorkspacePlayerChrome$4.invoke$lambda$19$lambda$18(activity);
        }
    }
}
