/*
 * Binds MineBean rows into the item_mine data-binding layout, picking a remote or local icon,
 * rendering the title as HTML and switching the divider and spacer by entry.
 */
package com.jm.qsy.adapter

import androidx.core.view.isGone
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.common.frame.base.BaseAdapter
import com.common.frame.base.loadImg
import com.common.frame.base.setHtmlText
import com.jm.qsy.R
import com.jm.qsy.bean.MineBean
import com.jm.qsy.databinding.ItemMineBinding

class MineAdapter(
    data: MutableList<MineBean>
) : BaseAdapter<MineBean, ItemMineBinding>(R.layout.item_mine,data){
    override fun convert(holder: BaseDataBindingHolder<ItemMineBinding>, item: MineBean) {
        holder.dataBinding?.run {
            if (item.icon.isNullOrBlank()) {
                // With no icon URL, a positive local iconId is used, otherwise the placeholder;
                // for example, iconId 0 shows ic_no_pic.
                ivIcon.setImageResource(item.iconId.takeIf { it > 0 } ?: R.drawable.ic_no_pic)
            } else {
                ivIcon.loadImg(item.icon)
            }
            tvTitle.setHtmlText(item.useWord)
            // The two service entries hide the divider and show the spacer; every other row does
            // the reverse.
            val isService =
                item.useWord == "在线客服" || item.useWord == "用户隐私"
            line.isGone = isService
            space.isGone = !isService
        }
    }
}
