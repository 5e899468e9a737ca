/*
 * Displays each String in a banner as an image loaded through loadImg into the shared item_image
 * layout, which is used for every view type.
 */
package com.jm.qsy.adapter

import android.widget.ImageView
import com.common.frame.R
import com.common.frame.base.BaseBannerAdapter
import com.common.frame.base.loadImg
import com.common.frame.databinding.ItemImageBinding

class RecordImageBannerAdapter : BaseBannerAdapter<String, ItemImageBinding>() {

    override fun getLayoutId(viewType: Int) = R.layout.item_image

    override fun convert(binding: ItemImageBinding, data: String, position: Int, pageSize: Int) {
        binding.ivImage.scaleType = ImageView.ScaleType.FIT_CENTER
        loadImg(binding.ivImage, data)
    }
}
