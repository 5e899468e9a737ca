/*
 * Cancels the batch subtitle-region flow and shows a batch-error toast.
 */
package com.jm.qsy.ui.wm

import com.hjq.toast.ToastUtils
import com.jm.qsy.R

internal fun WmWorkspaceActivity.abortBatchRun() {
    cancelBatchSubtitleRegionFlow()
    ToastUtils.show(getString(R.string.wm_batch_process_error))
}
