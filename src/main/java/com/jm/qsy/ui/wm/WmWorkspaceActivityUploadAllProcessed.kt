/*
 * Toasts that all batch items are processed, then ends the process guard.
 */
package com.jm.qsy.ui.wm

import com.hjq.toast.ToastUtils
import com.jm.qsy.R

internal fun WmWorkspaceActivity.notifyUploadAllProcessed() {
    ToastUtils.show(getString(R.string.wm_batch_all_processed))
    endWorkspaceProcessGuard()
}
