/*
 * Wraps the one given item in a single-element list and hands it to the activity's applyNewItems.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmWorkspaceItem

import kotlin.collections.listOf

/** 将新条目应用到工作空间。 */
internal class ApplyNewItems(
    private val activity: WmWorkspaceActivity,
    private val item: WmWorkspaceItem,
) {

    suspend fun execute() {
        activity.applyNewItems(listOf(item))
    }
}
