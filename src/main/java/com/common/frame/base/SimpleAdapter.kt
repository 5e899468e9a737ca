/*
 * Binds each item into a data-binding row through BaseQuickAdapter, with load-more support, one
 * selected position, and helpers that inflate the empty and footer views. convert sets the item
 * under the variable id held in beanId, and sets isSelect true only for the row whose adapter
 * position equals position. setSelect changes that position and redraws every row. The empty and
 * footer helpers inflate their layout only from an activity or fragment owner, and attach nothing
 * for any other owner.
 */
package com.common.frame.base

import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.common.frame.BR
import com.common.frame.R

open class SimpleAdapter<T, VB : ViewDataBinding>(
    var beanId: Int,
    layoutId: Int,
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, BaseDataBindingHolder<VB>>(layoutId, data), LoadMoreModule {

    /**
     * Starts at 0, so the first row shows as selected until setSelect is called.
     */
    var position: Int = 0

    /**
     * 设置空布局
     */
    fun setEmptyView(owner: LifecycleOwner, root: ViewGroup, tips: String = "暂无数据") {
        setEmptyView(owner, R.layout.view_empty, root, tips)
    }

    /**
     * 设置空布局
     */
    fun setEmptyView(
        owner: LifecycleOwner, layoutResId: Int, root: ViewGroup, tips: String = "暂无数据"
    ) {
        val emptyView = when (owner) {
            is FragmentActivity -> owner.layoutInflater.inflate(layoutResId, root, false)
            is Fragment -> owner.layoutInflater.inflate(layoutResId, root, false)
            else -> null
        }
        emptyView?.also {
            // The inflated layout must contain a TextView with id tvContent, which receives the
            // tips text.
            it.findViewById<TextView>(R.id.tvContent).text = tips
            setEmptyView(it)
        }
    }

    /**
     * 设置Footer布局
     */
    fun setFooterView(owner: LifecycleOwner, layoutResId: Int, root: ViewGroup) {
        val footerView = when (owner) {
            is FragmentActivity -> owner.layoutInflater.inflate(layoutResId, root, false)
            is Fragment -> owner.layoutInflater.inflate(layoutResId, root, false)
            else -> null
        }
        footerView?.also { setFooterView(it) }
    }

    /**
     * 设置加载更多监听
     */
    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        loadMoreModule.setOnLoadMoreListener(listener)
    }

    open fun setSelect(position: Int){
        this.position = position
        this.notifyDataSetChanged()
    }

    override fun convert(holder: BaseDataBindingHolder<VB>, item: T) {
        holder.dataBinding?.setVariable(BR.isSelect, holder.adapterPosition == position)
        holder.dataBinding?.setVariable(beanId, item)
        holder.dataBinding?.executePendingBindings()
    }
}
