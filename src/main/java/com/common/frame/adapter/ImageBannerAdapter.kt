/*
 * Banner pages that show one image each: every page inflates item_image and loads its data string
 * as the image address through loadImg.
 */
package com.common.frame.adapter

import com.common.frame.R
import com.common.frame.base.BaseBannerAdapter
import com.common.frame.base.loadImg
import com.common.frame.databinding.ItemImageBinding

/**
 * 图片轮播，每页一个图片地址
 */
class ImageBannerAdapter : BaseBannerAdapter<String, ItemImageBinding>() {

    override fun getLayoutId(viewType: Int) = R.layout.item_image

    override fun convert(binding: ItemImageBinding, data: String, position: Int, pageSize: Int) {
        binding.ivImage.loadImg(data)
    }
}
