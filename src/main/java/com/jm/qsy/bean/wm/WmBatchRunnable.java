/*
 * Runnable that forwards a listener to WmWorkspaceBatchRunner: type 0 calls dispatchBatchRunning,
 * and any other type calls dispatchBatchComplete.
 */
package com.jm.qsy.bean.wm;

public final class WmBatchRunnable implements Runnable {
    public final int type;
    public final WmWorkspaceBatchRunner.Listener listener;

    public WmBatchRunnable(WmWorkspaceBatchRunner.Listener listener, int i) {
        this.type = i;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        WmWorkspaceBatchRunner.Listener listener = this.listener;
        // Any value other than 0, not just 1, takes the completion branch.
        switch (i) {
            case 0:
                WmWorkspaceBatchRunner.dispatchBatchRunning(listener);
                return;
            default:
                WmWorkspaceBatchRunner.dispatchBatchComplete(listener);
                return;
        }
    }
}
