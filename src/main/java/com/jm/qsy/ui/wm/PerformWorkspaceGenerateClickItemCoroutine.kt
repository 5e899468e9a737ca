/*
 * Handles the single-item generate action. After the quota check it picks only the item whose id
 * equals currentPlayingId. It then defers that item to the region picker or starts processing it
 * directly.
 */
package com.jm.qsy.ui.wm

import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmQuotaGate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WmWorkspaceActivity.performWorkspaceGenerateClickItemCoroutine() {
    val ok = WmQuotaGate.ensureWorkspaceProcess(this, wmProcessType, items)
    // Unlike the batch path, a refused quota returns without a toast or guard cleanup.
    if (!ok) return
    markSessionExportEntitledAfterQuotaOk()
    val playId = currentPlayingId
    // A null currentPlayingId matches no item, so it gets the same toast as an unknown id.
    val item = items.firstOrNull { playId != null && it.id == playId }
    if (item == null) {
        withContext(Dispatchers.Main) {
            ToastUtils.show(getString(R.string.wm_workspace_need_video_for_process))
        }
        return
    }
    // Because of the trim, a whitespace-only publicUrl counts as empty.
    val inputUrl = item.publicUrl.trim()
    if (inputUrl.isEmpty()) {
        withContext(Dispatchers.Main) {
            ToastUtils.show(getString(R.string.wm_workspace_need_video_for_process))
        }
        return
    }
    if (needsEraseRegionPick()) {
        // The item is stored so processing can resume after the picker; the picker receives the
        // trimmed URL.
        pendingSingleProcessItem = item
        launchRegionPicker(inputUrl)
        return
    }
    startSingleItemProcess(item, null, null)
}
