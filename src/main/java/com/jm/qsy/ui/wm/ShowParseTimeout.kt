/*
 * Shows a toast with the activity's localized wm_link_parse_timeout string and does nothing else.
 */
package com.jm.qsy.ui.wm

import com.hjq.toast.ToastUtils
import com.jm.qsy.R

/** 链接解析超时提示。 */
internal class ShowParseTimeout(private val activity: WmWorkspaceActivity) {

    suspend fun execute() {
        ToastUtils.show(activity.getString(R.string.wm_link_parse_timeout))
    }
}
