/*
 * Looks up a workspace item's video duration through the duration utility, giving null when it is
 * unknown.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.util.WmVideoDurationUtil

internal fun readVideoDurationSec2(item: WmWorkspaceItem): Int? {
    return WmVideoDurationUtil.durationSecForWorkspaceItem(item)
}
