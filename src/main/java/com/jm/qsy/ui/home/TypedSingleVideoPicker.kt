package com.jm.qsy.ui.home

import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.manager.PictureManager

/**
 * Stores the chosen process type and opens the single video picker.
 */
internal class TypedSingleVideoPicker(
    private val fragment: HomeWatermarkV2Fragment,
) : (String) -> Unit {
    override fun invoke(picked: String) {
        // Stored in the view model before the picker opens; the handler also receives picked
        // directly.
        fragment.viewModel.wmProcessType.value = picked
        WmEventTracker.clickTypedWatermarkUpload("首页", picked)
        PictureManager.selectSingleVideo("选择视频", fragment.requireActivity(), SingleVideoPickedHandler(fragment, picked))
    }
}
