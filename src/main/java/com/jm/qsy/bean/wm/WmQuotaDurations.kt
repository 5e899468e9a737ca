/*
 * Maps workspace items to their durations in seconds, keeping item order, through
 * WmVideoDurationUtil.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.util.WmVideoDurationUtil

/** 与工作台任务一一对应的时长列表；任一项无法得到有效秒数时返回 null */
fun resolveWorkspaceItemDurationsSec(items: List<WmWorkspaceItem>): ArrayList<Int>? {
    // An empty input returns an empty list, not null.
    val list = ArrayList<Int>(items.size)
    for (item in items) {
        val s = WmVideoDurationUtil.durationSecForWorkspaceItem(item) ?: return null
        list.add(s)
    }
    return list
}
