/*
 * Runs the same check as IsItemsEmpty, reading activity.items again at each call.
 */
package com.jm.qsy.ui.wm

/** 再次判断列表是否为空。 */
internal class IsItemsEmptyAgain(private val activity: WmWorkspaceActivity) {

    suspend fun execute(): Boolean = activity.items.isEmpty()
}
