/*
 * Shows the batch error toast, then ends the workspace process guard.
 */
package com.jm.qsy.ui.wm

import com.hjq.toast.ToastUtils
import com.jm.qsy.R

internal fun WmWorkspaceActivity.onAutoProcessError() {
    ToastUtils.show(getString(R.string.wm_batch_process_error))
    endWorkspaceProcessGuard()
}
