/*
 * Asks the server to delete one workspace item by its id and swallows any exception the request
 * throws.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.http.NetManager

/**
 * 调服务端删除素材，失败静默忽略。
 */
internal class DeleteWmSource(
    private val item: WmWorkspaceItem,
) {
    suspend fun run() {
        try {
            NetManager.wmSourceDeleteSuspend(item.id)
        } catch (e: Exception) {
            // 删除失败不影响后续流程
        }
    }
}
