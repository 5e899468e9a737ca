/*
 * Hides the activity's loading dialog first, then clears the keep-screen-on state through
 * WmKeepScreenOn.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.util.WmKeepScreenOn

/** 关闭加载弹窗并取消常亮。 */
internal class DismissLoadingAndKeepScreenOn(private val activity: WmWorkspaceActivity) {

    suspend fun execute() {
        activity.dismissLoading()
        WmKeepScreenOn.set(activity, false)
    }
}
