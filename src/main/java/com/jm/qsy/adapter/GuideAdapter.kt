/*
 * Banner adapter for guide pages where each item is a drawable resource ID; binding inflates
 * item_guide and sets that resource on its image view.
 */
package com.jm.qsy.adapter

import android.widget.ImageView
import com.jm.qsy.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class GuideAdapter : BaseBannerAdapter<Int>() {
    override fun bindData(
        holder: BaseViewHolder<Int>,
        data: Int,
        position: Int,
        pageSize: Int
    ) {
        holder.findViewById<ImageView>(R.id.iv_guide).setImageResource(data)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_guide
    }
}
