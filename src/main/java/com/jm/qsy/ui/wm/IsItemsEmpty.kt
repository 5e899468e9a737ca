/*
 * Reports whether the activity's items list holds no entries when called.
 */
package com.jm.qsy.ui.wm

/** 判断当前工作空间是否为空。 */
internal class IsItemsEmpty(private val activity: WmWorkspaceActivity) {

    suspend fun execute(): Boolean = activity.items.isEmpty()
}
