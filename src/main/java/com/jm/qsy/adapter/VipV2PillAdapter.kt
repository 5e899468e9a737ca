/*
 * Binds each PayBean into a pill-style plan option. Its background, text colors and visible parts
 * follow whether the row is selected, meaning its adapter position equals position. The price
 * follows the same 元-stripping rule as VipAdapter.
 */
package com.jm.qsy.adapter

import android.graphics.Color
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.common.frame.base.BaseAdapter
import com.jm.qsy.R
import com.jm.qsy.bean.PayBean
import com.jm.qsy.databinding.ItemVipV2PillBinding

class VipV2PillAdapter : BaseAdapter<PayBean, ItemVipV2PillBinding>(R.layout.item_vip_v2_pill) {

    override fun convert(holder: BaseDataBindingHolder<ItemVipV2PillBinding>, item: PayBean) {
        // Without a binding, the row is left untouched.
        val b = holder.dataBinding ?: return
        b.setItem(item)
        val selected = holder.adapterPosition == position
        b.clPill.background = AppCompatResources.getDrawable(
            b.root.context,
            if (selected) R.drawable.shape_vip_v2_pill_selected else R.drawable.shape_vip_v2_pill_normal
        )
        val priceText = if (item.apppay) item.trialAmount.replace("元", "") else item.money
        b.tvPillPrice.text = priceText
        // Selected pills use white for the title and both price views, and unselected ones use the
        // fixed colors given here.
        val primary = if (selected) Color.WHITE else Color.parseColor("#FF111111")
        val sub = if (selected) Color.parseColor("#E6FFFFFF") else Color.parseColor("#FF888888")
        val priceAccent = if (selected) Color.WHITE else Color.parseColor("#FF0052D9")
        b.tvPillTitle.setTextColor(primary)
        b.tvPillSub.setTextColor(sub)
        b.tvYuan.setTextColor(priceAccent)
        b.tvPillPrice.setTextColor(priceAccent)
        b.tvPillSub.visibility = if (item.message.isNotBlank()) View.VISIBLE else View.GONE
        val showBadge = item.describ.isNotBlank()
        b.tvPillBadge.visibility = if (showBadge) View.VISIBLE else View.GONE
        // Badge text is written only when the badge is visible, so a hidden badge keeps its old
        // text.
        if (showBadge) {
            b.tvPillBadge.text = item.describ
        }
    }
}
