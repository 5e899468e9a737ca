/*
 * Builds navigation around region confirmation. openFromUpload starts the region screen in
 * upload-confirm mode with the stored batch type as a hint, and workspaceIntentAfterConfirm builds
 * a workspace intent that carries the items and the trimmed type with autoProcess set to true.
 */
package com.jm.qsy.ui.wm

import android.content.Context
import android.content.Intent
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.constant.wmBatchApplySameProcessType

/**
 * 选区确认相关的跳转。
 */
object WmRegionConfirmLauncher {

    fun ghostcutUploadProcessTypeHint(): String =
        wmBatchApplySameProcessType.trim()

    fun openFromUpload(
        context: Context,
        items: ArrayList<WmWorkspaceItem>,
    ) {
        // An empty list starts nothing.
        if (items.isEmpty()) return
        val hint = ghostcutUploadProcessTypeHint()
        context.startActivity(WmGhostcutRegionActivity.intentUploadConfirm(context, items, hint))
    }

    fun workspaceIntentAfterConfirm(
        context: Context,
        items: ArrayList<WmWorkspaceItem>,
        processType: String,
    ): Intent =
        Intent(context, WmWorkspaceActivity::class.java)
            .putParcelableArrayListExtra("items", items)
            .putExtra("wmProcessType", processType.trim())
            .putExtra("autoProcess", true)
}
