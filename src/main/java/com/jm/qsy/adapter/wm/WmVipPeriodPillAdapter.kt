/*
 * Renders period plans as selectable pills with one selected position and reports taps through
 * onPick. submit replaces the items, clamps the starting selection and redraws every row.
 * onBindViewHolder derives each pill's background, title, optional discount subtitle, year badge,
 * price and colors from whether its position equals selectedPosition. A tap on an unselected pill
 * moves selectedPosition, rebinds all rows, then calls onPick with that plan and its position.
 */
package com.jm.qsy.adapter.wm

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmPeriodPlanDto
import kotlin.math.roundToInt

/**
 * 会员周期选择胶囊列表：有折扣标签时显示副标题，年付周期显示 🔥 徽章。
 */
class WmVipPeriodPillAdapter(
    private val onPick: (WmPeriodPlanDto, Int) -> Unit,
) : RecyclerView.Adapter<WmVipPeriodPillAdapter.Holder>() {

    var items: List<WmPeriodPlanDto> = emptyList()
    var selectedPosition: Int = 0

    fun submit(list: List<WmPeriodPlanDto>, selectPos: Int = 0) {
        items = list
        // Clamps into the list's index range, so selectPos 5 on three items gives 2, and an empty
        // list gives 0.
        selectedPosition = selectPos.coerceIn(0, (list.size - 1).coerceAtLeast(0))
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_wm_vip_period_pill, parent, false)
        return Holder(v)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val selected = position == selectedPosition
        val ctx = holder.itemView.context

        holder.clPill.background = AppCompatResources.getDrawable(
            ctx,
            if (selected) R.drawable.shape_vip_v2_pill_selected
            else R.drawable.shape_vip_v2_pill_normal
        )

        // Blank cycle labels fall back to displayName, then to an empty title.
        val rawTitle = item.cycleLabelZh?.takeIf { it.isNotBlank() } ?: item.displayName ?: ""
        holder.tvTitle.text = rawTitle

        val tag = item.discountTag?.trim().orEmpty()
        val hasTag = tag.isNotEmpty()
        holder.tvSub.visibility = if (hasTag) View.VISIBLE else View.GONE
        holder.tvSub.text = tag

        val hotBadge = run {
            val isYearCycle = item.paymentCycle == "YEAR"
            when {
                isYearCycle -> "\uD83D\uDD25"
                else -> ""
            }
        }
        holder.tvBadge.visibility = if (hotBadge.isNotEmpty()) View.VISIBLE else View.GONE
        holder.tvBadge.text = hotBadge

        // The title gets 12dp of left padding only while the discount subtitle is shown.
        if (hasTag) {
            holder.tvTitle.setPadding(dp(ctx, 12), 0, 0, 0)
        } else {
            holder.tvTitle.setPadding(0, 0, 0, 0)
        }

        // A null price shows as 0; 2000 fen gives 20.0 and prints "20", while 1990 fen gives 19.9
        // and prints "19.90".
        val fen = item.salePriceFen ?: 0
        val yuan = fen / 100.0
        holder.tvPrice.text = if (yuan == yuan.toInt().toDouble()) {
            yuan.toInt().toString()
        } else {
            "%.2f".format(yuan)
        }

        val titleColor = if (selected) Color.WHITE else 0xFF111111.toInt()
        val priceColor = if (selected) Color.WHITE else 0xFF0052D9.toInt()
        holder.tvTitle.setTextColor(titleColor)
        holder.tvYuan.setTextColor(priceColor)
        holder.tvPrice.setTextColor(priceColor)

        holder.itemView.setOnClickListener {
            // Reads the position at tap time, because the one captured at bind time can be stale
            // after the list changes.
            val p = holder.bindingAdapterPosition
            if (p == RecyclerView.NO_POSITION || p == selectedPosition) return@setOnClickListener
            selectedPosition = p
            // Rebinds every row so the previously selected pill also returns to its normal colors.
            notifyDataSetChanged()
            onPick(items[p], p)
        }
    }

    /**
     * Converts dp to pixels, so 12dp at density 2.75 is 33px.
     */
    private fun dp(ctx: Context, v: Int): Int = (v * ctx.resources.displayMetrics.density).roundToInt()

    class Holder(v: View) : RecyclerView.ViewHolder(v) {
        val clPill: View = v.findViewById(R.id.clPill)
        val tvTitle: TextView = v.findViewById(R.id.tvPillTitle)
        val tvSub: TextView = v.findViewById(R.id.tvPillSub)
        val tvYuan: TextView = v.findViewById(R.id.tvYuan)
        val tvPrice: TextView = v.findViewById(R.id.tvPillPrice)
        val tvBadge: TextView = v.findViewById(R.id.tvPillBadge)
    }
}
