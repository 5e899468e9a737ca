/*
 * Shows the activity's loading view with the link-parsing string, then keeps the screen awake
 * while it shows.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.R
import com.jm.qsy.util.WmKeepScreenOn

/**
 * 显示链接解析 Loading 并保持屏幕常亮。
 */
internal class ShowLinkParsingLoading(
    private val activity: WmWorkspaceActivity,
) {
    fun run() {
        activity.showLoading(
            activity.getString(R.string.wm_link_parsing),
        )
        WmKeepScreenOn.set(activity, true)
    }
}
