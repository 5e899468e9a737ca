/*
 * Serves WmWorkspaceActivity both as an activity-result callback and as a RangeListener,
 * forwarding each event to a static handler along with the stored activity. The index chosen at
 * construction affects only result handling.
 */
package com.jm.qsy.ui.wm;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.jm.qsy.ui.wm.RangeListener;

public final class WorkspaceResultCallback implements ActivityResultCallback, RangeListener {
    // Selects which activity result handler this instance forwards to.
    public final int caseIndex;
    public final WmWorkspaceActivity activity;

    public WorkspaceResultCallback(WmWorkspaceActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public void onPlaybackRangeChanged(long s, long e, long t, long tDur) {
        // Ignores caseIndex, so every range change goes to the same seek handler with all four
        // values unchanged.
        WmWorkspaceActivity.onWorkspacePlayerChromeSeek$lambda$29(activity, s, e, t, tDur);
    }

    @Override
    public void onActivityResult(Object result) {
        // The callback is declared without a type argument, so results arrive as Object, and the
        // cast throws ClassCastException for anything other than an ActivityResult. Index 1, like
        // any value besides 0 and 2, reaches onSubtitleRegionResult$lambda$4.
        switch (caseIndex) {
            case 0 -> WmWorkspaceActivity.onWorkspaceResult$lambda$2(activity, (ActivityResult)result);
            case 2 -> WmWorkspaceActivity.onWorkspaceResult$lambda$3(activity, (ActivityResult)result);
            default -> WmWorkspaceActivity.onSubtitleRegionResult$lambda$4(activity, (ActivityResult)result);
        }
    }
}
