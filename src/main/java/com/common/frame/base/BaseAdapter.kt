/*
 * Base for data-binding list adapters. It keeps a selected position that setSelect changes before
 * redrawing the list. It also builds an empty view from the frame's view_empty layout and sets a
 * tips text on it.
 */
package com.common.frame.base

import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.common.frame.R

/**
 * Data-binding list adapter; the subclass binds each row in convert.
 */
abstract class BaseAdapter<T, VB : ViewDataBinding>(
    layoutId: Int,
    data: MutableList<T>? = null
) : BaseQuickAdapter<T, BaseDataBindingHolder<VB>>(layoutId, data) {

    /**
     * 选中位置，默认第一条
     */
    var position: Int = 0

    open fun setSelect(position: Int) {
        this.position = position
        notifyDataSetChanged()
    }

    /**
     * 设置空布局
     */
    fun setEmptyView(owner: LifecycleOwner, root: ViewGroup, tips: String = "暂无数据") {
        // Only an activity or a fragment owner supplies a layoutInflater here; any other owner
        // yields no view, and the adapter's empty view stays as it was.
        val emptyView = when (owner) {
            is FragmentActivity -> owner.layoutInflater.inflate(R.layout.view_empty, root, false)
            is Fragment -> owner.layoutInflater.inflate(R.layout.view_empty, root, false)
            else -> null
        }
        emptyView?.also {
            // The tips text is set only when the inflated layout has a tvContent view.
            it.findViewById<TextView>(R.id.tvContent)?.text = tips
            setEmptyView(it)
        }
    }
}
