/*
 * Deletes a workspace item by sending only its id to NetManager.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.http.NetManager

internal suspend fun deleteWorkspaceItem(item: WmWorkspaceItem) {
    NetManager.wmSourceDeleteSuspend(item.id)
}
