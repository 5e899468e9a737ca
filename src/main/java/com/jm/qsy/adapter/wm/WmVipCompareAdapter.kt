/*
 * Renders a tier comparison table where each row shows a feature title and its free, Pro and Max
 * values, with either the Pro or the Max column styled as highlighted. The host passes rows and
 * the highlight choice together through submit, which redraws every row. Taps on either paid
 * column reach onTierColumnClick, which receives true for Pro and false for Max.
 */
package com.jm.qsy.adapter.wm

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmCompareRowDto

class WmVipCompareAdapter : RecyclerView.Adapter<WmVipCompareAdapter.Holder>() {

    /**
     * Only submit assigns this list, and it replaces the whole list rather than editing it.
     */
    private var rows: List<WmCompareRowDto> = emptyList()
    /**
     * 是否高亮「专业版」列；为 false 时高亮 Max 列。
     */
    var highlightProColumn: Boolean = true

    /** Pro 或 Max 列被点击时回调，true 表示 Pro */
    var onTierColumnClick: ((isPro: Boolean) -> Unit)? = null

    class Holder(v: View) : RecyclerView.ViewHolder(v) {
        val tvFeature: TextView = v.findViewById(R.id.tvFeature)
        val tvFree: TextView = v.findViewById(R.id.tvFree)
        val tvPro: TextView = v.findViewById(R.id.tvPro)
        val tvMax: TextView = v.findViewById(R.id.tvMax)
    }

    /**
     * Setting highlightProColumn directly restyles only rows bound afterwards; this method also
     * forces a full rebind so every visible row matches.
     */
    fun submit(list: List<WmCompareRowDto>, highlightPro: Boolean) {
        rows = list
        highlightProColumn = highlightPro
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_wm_vip_compare_row, parent, false)
        return Holder(v)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val d = rows[position]
        holder.tvFeature.text = d.rowTitle ?: ""
        holder.tvFree.text = d.freeSummary ?: ""
        holder.tvPro.text = d.proMonthlyDisplay ?: ""
        holder.tvMax.text = d.maxMonthlyDisplay ?: ""

        val ctx = holder.itemView.context
        val bgHighlight = AppCompatResources.getDrawable(ctx, R.drawable.shape_vip_v2_table_highlight)
        val muted = Color.parseColor("#888888")
        val accent = Color.parseColor("#111111")
        // Each branch sets both columns because holders are recycled, so styling from an earlier
        // binding would otherwise stay on the column that is no longer highlighted.
        if (highlightProColumn) {
            holder.tvPro.background = bgHighlight
            holder.tvMax.background = null
            holder.tvPro.setTextColor(accent)
            holder.tvMax.setTextColor(muted)
            holder.tvPro.setTypeface(null, Typeface.BOLD)
            holder.tvMax.setTypeface(null, Typeface.NORMAL)
        } else {
            holder.tvPro.background = null
            holder.tvMax.background = bgHighlight
            holder.tvPro.setTextColor(muted)
            holder.tvMax.setTextColor(accent)
            holder.tvPro.setTypeface(null, Typeface.NORMAL)
            holder.tvMax.setTypeface(null, Typeface.BOLD)
        }

        // The callback is read at click time, so it may be assigned after rows are bound; while it
        // is null, taps do nothing.
        holder.tvPro.setOnClickListener { onTierColumnClick?.invoke(true) }
        holder.tvMax.setOnClickListener { onTierColumnClick?.invoke(false) }
    }
}
