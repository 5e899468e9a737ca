/*
 * Session-ready callback for the upload call that changes the progress title to the
 * waiting-for-server text.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.R
import com.jm.qsy.databinding.ActivityWmWorkspaceBinding

/* 把进度标题切换为等待服务端处理。 */
internal class UploadWaitingServerCallback(
    private val activity: WmWorkspaceActivity
) : () -> Unit {
    override fun invoke() {
        (activity.binding as ActivityWmWorkspaceBinding).tvWorkspaceUploadProgressTitle.text =
            activity.getString(R.string.wm_upload_waiting_server)
    }
}
