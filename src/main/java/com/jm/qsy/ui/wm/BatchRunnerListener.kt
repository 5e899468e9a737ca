/*
 * Receives batch runner callbacks, logs each through WmEventTracker and forwards it to the
 * activity. Each per-item result is matched back to a workspace item by source key and committed
 * as a success or a failure. The running and completion callbacks update the activity's UI and
 * batch state.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmWorkspaceBatchRunner

class BatchRunnerListener(private val activity: WmWorkspaceActivity) : WmWorkspaceBatchRunner.Listener {
    override fun onItemFinished(sourceKey: Long, succeeded: Boolean, processedUrl: String?) {
        WmEventTracker.result(
            "\u5de5\u4f5c\u53f0",
            if (succeeded) "\u6279\u91cf\u5355\u9879\u6210\u529f" else "\u6279\u91cf\u5355\u9879\u5931\u8d25",
            "sourceKey=$sourceKey"
        )
        val list = activity.items
        var idx = -1
        for (i in list.indices) {
            // The first item whose source key matches is used; any later duplicate is never
            // reached.
            if (activity.workspaceItemSourceKey(list[i]) == sourceKey) {
                idx = i;
                break
            }
        }
        if (idx < 0) {
            return
        }
        val item = list[idx]
        // A reported success with a null or blank URL is still committed as a failure.
        if (!succeeded || processedUrl == null || processedUrl.isBlank()) {
            activity.commitBatchItemFailed(item)
            return
        }
        activity.commitBatchItemSuccess(item, processedUrl)
    }

    override fun onBatchComplete(anyFail: Boolean) {
        WmEventTracker.result("\u5de5\u4f5c\u53f0", "\u6279\u91cf\u5904\u7406\u7ed3\u675f", WmEventTracker.processTypeMode(activity.wmProcessType, "anyFail=$anyFail"))
        activity.markBatchProcessComplete(anyFail)
    }

    override fun onBatchRunning() {
        activity.applyBatchRunnerRunningUi()
    }
}
