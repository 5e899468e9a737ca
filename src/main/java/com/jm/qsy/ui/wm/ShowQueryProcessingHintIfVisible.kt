/*
 * Shows the asynchronous query-processing hint only while the workspace's async UI is visible.
 */
package com.jm.qsy.ui.wm

/**
 * 查询任务后：异步处理界面可见时提示仍在处理中。
 */
internal fun WmWorkspaceActivity.showQueryProcessingHintIfVisible() {
    if (workspaceAsyncUiVisible) {
        showAsyncQueryProcessingHint()
    }
}
