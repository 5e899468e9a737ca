/*
 * Sends a backend delete request for each workspace item's source record, one after another.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.http.NetManager

/** 删除工作空间内全部条目的后端 source 记录（失败不阻断）。 */
internal class DeleteAllSources(private val activity: WmWorkspaceActivity) {

    suspend fun execute() {
        // Iterating a copy keeps the loop unaffected if items changes while a delete call
        // suspends.
        val snapshot = ArrayList(activity.items)
        for (it in snapshot) {
            try {
                NetManager.wmSourceDeleteSuspend(it.id)
            } catch (_: Exception) {
            }
        }
    }
}
