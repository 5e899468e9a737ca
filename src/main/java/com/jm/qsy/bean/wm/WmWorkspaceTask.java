/*
 * Runnable that picks a static action by taskId: 0 calls WmWorkspaceBatchRunner.notifyAllRunning
 * and 1 calls WmWorkspaceActivity.onInitViewAction23.
 */
package com.jm.qsy.bean.wm;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.jm.qsy.ui.wm.WmWorkspaceActivity;

public final class WmWorkspaceTask implements Runnable {
    public final int taskId;

    public WmWorkspaceTask(int i) {
        this.taskId = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // taskId is final and set at construction, so each instance runs the same branch every
        // time it is run.
        switch (this.taskId) {
            case 0:
                WmWorkspaceBatchRunner.notifyAllRunning();
                return;
            case 1:
                WmWorkspaceActivity.onInitViewAction23();
                return;
            default:
                int i = AlarmManagerSchedulerBroadcastReceiver.OooO00o;
                return;
        }
    }
}
