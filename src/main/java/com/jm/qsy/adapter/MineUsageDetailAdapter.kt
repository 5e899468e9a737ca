/*
 * RecyclerView adapter for charge-log rows. submit replaces the whole list and refreshes, and each
 * view holder fills the type and amount through WmChargeLogDisplay and shows the trimmed creation
 * time.
 */
package com.jm.qsy.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jm.qsy.bean.wm.WmChargeLogDisplay
import com.jm.qsy.bean.wm.WmChargeLogItem
import com.jm.qsy.databinding.ItemMineUsageDetailBinding

class MineUsageDetailAdapter : RecyclerView.Adapter<MineUsageDetailAdapter.VH>() {

    /**
     * Holds the adapter's own list; submit copies the entries in, so later changes to the caller's
     * list are not shown until submit is called again.
     */
    private val items = ArrayList<WmChargeLogItem>()

    fun submit(list: List<WmChargeLogItem>) {
        items.clear()
        items.addAll(list)
        // Redraws every row, because no per-item difference is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val b = ItemMineUsageDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(b)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    class VH(private val binding: ItemMineUsageDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(row: WmChargeLogItem) {
            binding.tvUsageItemType.text = WmChargeLogDisplay.typeLabel(row)
            binding.tvUsageItemAmount.text = WmChargeLogDisplay.amountLabel(row)
            // A null creation time shows as empty text instead of "null".
            binding.tvUsageItemTime.text = row.createdAt?.trim() ?: ""
        }
    }
}
