/*
 * Shows the upload-timeout toast with the arguments 1 and 1, either as an activity extension or
 * through a class that holds the activity.
 */
package com.jm.qsy.ui.wm

import com.hjq.toast.ToastUtils
import com.jm.qsy.R

/** 展示上传超时提示。 */
internal fun WmWorkspaceActivity.showUploadTimeout() {
    ToastUtils.show(
        getString(
            R.string.wm_upload_file_timeout,
            1,
            1,
        ),
    )
}

/* 提示上传超时。 */
internal class ShowUploadTimeout(private val activity: WmWorkspaceActivity) {
    /**
     * Makes an instance callable like a function, as in ShowUploadTimeout(activity)().
     */
    operator fun invoke() {
        ToastUtils.show(
            activity.getString(
                R.string.wm_upload_file_timeout,
                1,
                1
            )
        )
    }
}
