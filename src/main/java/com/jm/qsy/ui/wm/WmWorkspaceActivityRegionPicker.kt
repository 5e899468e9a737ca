package com.jm.qsy.ui.wm

import android.content.Intent

import com.jm.qsy.bean.wm.WmSubtitleRegion
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.bean.wm.inpaintMasksFromIntent

/** Ghostcut mode processes with inpaint masks; otherwise with the picked subtitle region. */
internal suspend fun WmWorkspaceActivity.startRegionProcess(item: WmWorkspaceItem, ghostcut: Boolean, data: Intent?) {
    if (ghostcut) {
        // A null intent gives null masks. The region branch passes the possibly null intent
        // straight to fromIntent.
        val masks = data?.inpaintMasksFromIntent()
        startSingleItemProcess(item, null, masks)
    } else {
        startSingleItemProcess(item, WmSubtitleRegion.fromIntent(data), null)
    }
}
