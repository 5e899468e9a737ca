package com.jm.qsy.ui.home

import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.manager.PictureManager

/**
 * Stores the chosen process type and opens the multi video picker with its default selection limit.
 */
internal class TypedBatchVideoPicker(
    private val fragment: HomeWatermarkV2Fragment,
) : (String) -> Unit {
    override fun invoke(picked: String) {
        fragment.viewModel.wmProcessType.value = picked
        WmEventTracker.clickTypedWatermarkUpload("首页", picked)
        // Each result gets a new handler that carries picked; no selection limit is passed, so the
        // picker's default applies.
        PictureManager.selectVideo("批量选择视频", fragment.requireActivity()) { BatchVideoPickedHandler(fragment, picked).invoke(it) }
    }
}
