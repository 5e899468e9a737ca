/*
 * Renders bottom navigation tabs from NavigationItem rows. The row whose adapter position equals
 * the selected position gets its select icon and select color, and every other row gets the normal
 * ones.
 */
package com.common.frame.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.frame.R
import com.common.frame.bean.NavigationItem
import com.common.frame.extension.getColor

/**
 * 底部导航栏
 */
class NavigationAdapter(data: MutableList<NavigationItem>) :
    BaseQuickAdapter<NavigationItem, BaseViewHolder>(R.layout.item_navigation, data) {

    /**
     * 选中位置，默认第一个
     */
    var position: Int = 0

    /**
     * Every row is redrawn, because both the old and the new selected tab must change their icon
     * and text color.
     */
    fun setSelect(position: Int) {
        this.position = position
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: NavigationItem) {
        val selected = holder.bindingAdapterPosition == position
        holder.setImageResource(R.id.iv_tab, if (selected) item.selectIcon else item.normalIcon)
        holder.setText(R.id.tv_tab, item.text)
        holder.setTextColor(R.id.tv_tab, getColor(if (selected) R.color.color_tab_select else R.color.color_tab_normal))
        // The red dot stays hidden unless the item asks to show it.
        holder.setGone(R.id.iv_red_dot, !item.showRedDot)
    }
}
