/*
 * Shows a toast telling the user a video is needed before processing.
 */
package com.jm.qsy.ui.wm

import com.hjq.toast.ToastUtils
import com.jm.qsy.R

internal fun notifyNeedVideo(activity: WmWorkspaceActivity) {
    ToastUtils.show(activity.getString(R.string.wm_workspace_need_video_for_process))
}
