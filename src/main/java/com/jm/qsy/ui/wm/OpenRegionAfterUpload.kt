/*
 * Wraps the single given item in a one-element list and passes it to the activity's
 * openGhostcutRegionAfterUpload.
 */
package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmWorkspaceItem

import kotlin.collections.listOf

/**
 * 上传后打开区域页。
 */
internal class OpenRegionAfterUpload(
    private val activity: WmWorkspaceActivity,
    private val item: WmWorkspaceItem,
) {

    suspend fun execute() {
        activity.openGhostcutRegionAfterUpload(listOf(item))
    }
}
