package com.common.frame.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.zhpan.bannerview.BaseViewHolder

/**
 * Banner adapter whose pages are data-binding layouts; the subclass fills a page in convert.
 */
abstract class BaseBannerAdapter<T, VB : ViewDataBinding> : com.zhpan.bannerview.BaseBannerAdapter<T>() {

    override fun bindData(holder: BaseViewHolder<T>, data: T, position: Int, pageSize: Int) {
        // bind() hands back the binding already attached to a reused page.
        val binding = DataBindingUtil.bind<VB>(holder.itemView) ?: return
        convert(binding, data, position, pageSize)
        binding.executePendingBindings()
    }

    abstract fun convert(binding: VB, data: T, position: Int, pageSize: Int)
}
