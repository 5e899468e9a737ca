/*
 * Toasts the batch processing error, then ends the workspace process guard.
 */
package com.jm.qsy.ui.wm

import com.hjq.toast.ToastUtils
import com.jm.qsy.R

internal fun WmWorkspaceActivity.notifyUploadBatchError() {
    ToastUtils.show(getString(R.string.wm_batch_process_error))
    endWorkspaceProcessGuard()
}
