/*
 * Coroutine body that passes the one captured item to the activity's applyNewItems as a
 * one-element list.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmWorkspaceItem
import kotlinx.coroutines.CoroutineScope

internal class ApplyLinkAfterClearAddLambda(
    private val activity: WmWorkspaceActivity,
    private val newItem: WmWorkspaceItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        activity.applyNewItems(listOf(newItem))
    }
}
