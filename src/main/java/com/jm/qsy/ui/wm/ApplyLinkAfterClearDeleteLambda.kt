package com.jm.qsy.ui.wm

import com.jm.qsy.http.NetManager
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes every current workspace item on the server by id, one at a time, in list order.
 */
internal class ApplyLinkAfterClearDeleteLambda(
    private val activity: WmWorkspaceActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Works on a copy of the current items
        for (item in ArrayList(activity.items)) {
            try {
                NetManager.wmSourceDeleteSuspend(item.id)
            } catch (e: Exception) {
                // A failed delete does not stop the remaining ones
            }
        }
    }
}
