/*
 * Upload progress callback that forwards each uploaded and total byte count to the workspace
 * progress bar.
 */
package com.jm.qsy.ui.wm

/* 上传进度回调，把已上传与总字节数同步到工作台进度条。 */
internal class UploadProgressCallback(
    private val activity: WmWorkspaceActivity
) : (Long, Long) -> Unit {
    override fun invoke(uploaded: Long, total: Long) {
        activity.updateWorkspaceUploadProgress(uploaded, total)
    }
}
