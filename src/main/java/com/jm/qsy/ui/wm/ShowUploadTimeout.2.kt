package com.jm.qsy.ui.wm

import com.hjq.toast.ToastUtils
import com.jm.qsy.R

/* 提示上传超时。 */
internal class ShowUploadTimeout(private val activity: WmWorkspaceActivity) {
    operator fun invoke() {
        // Both format arguments of the timeout string are the fixed value 1.
        ToastUtils.show(
            activity.getString(
                R.string.wm_upload_file_timeout,
                1,
                1
            )
        )
    }
}
