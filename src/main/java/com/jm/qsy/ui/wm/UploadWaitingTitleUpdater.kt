/*
 * Used as the request-body-end callback, it sets the upload progress title to the
 * waiting-for-server string.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.R

/**
 * 切换进度标题到"等待服务器响应"。
 */
internal class UploadWaitingTitleUpdater(
    private val activity: WmWorkspaceActivity,
) : () -> Unit {
    override fun invoke() {
        activity.binding.tvWorkspaceUploadProgressTitle.text =
            activity.getString(R.string.wm_upload_waiting_server)
    }
}
