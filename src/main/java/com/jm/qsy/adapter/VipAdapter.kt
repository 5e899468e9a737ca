/*
 * Binds each PayBean into an item_vip row. The bean is passed to data binding, and the limit-time
 * view shows only for a non-blank describ.
 */
package com.jm.qsy.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.common.frame.base.BaseAdapter
import com.jm.qsy.R
import com.jm.qsy.bean.PayBean
import com.jm.qsy.databinding.ItemVipBinding

class VipAdapter : BaseAdapter<PayBean, ItemVipBinding>(R.layout.item_vip) {

    override fun convert(holder: BaseDataBindingHolder<ItemVipBinding>, item: PayBean) {
        holder.dataBinding?.apply {
            setItem(item)
            tvLimitTime.visibility = if (item.describ.isNotBlank()) View.VISIBLE else View.GONE
            tvPrice.text = when {
                // App-pay plans show trialAmount with every 元 removed, so "9.9元" becomes "9.9".
                // Other plans show money unchanged.
                item.apppay -> item.trialAmount.replace("元", "")
                else -> item.money
            }
            clPrice.isSelected = holder.adapterPosition == position
        }
    }
}
