/*
 * Sends one delete request for this item's backend source record, keyed by its id.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.http.NetManager

/** 删除后端 source 记录（失败不阻断）。 */
internal class DeleteSource(private val item: WmWorkspaceItem) {

    suspend fun execute() {
        try {
            NetManager.wmSourceDeleteSuspend(item.id)
        } catch (_: Exception) {
        }
    }
}
