/*
 * Binds workspace files into rows, each with a name, a tap-to-play row and a delete button. The
 * row whose item id equals selectedPlayingId gets the selected background. The list is read as
 * given, so callers must notify the adapter after changing the list or the selection.
 */
package com.jm.qsy.ui.wm

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmWorkspaceItem
import com.jm.qsy.databinding.ItemWmWorkspaceFileBinding

class WmWorkspaceFileAdapter(
    private val items: List<WmWorkspaceItem>,
    private val onPlay: (WmWorkspaceItem) -> Unit,
    private val onDelete: (WmWorkspaceItem) -> Unit,
) : RecyclerView.Adapter<WmWorkspaceFileAdapter.VH>() {

    /**
     * Null marks no row as selected. Changing this value does not redraw rows by itself.
     */
    var selectedPlayingId: Long? = null

    inner class VH(private val binding: ItemWmWorkspaceFileBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: WmWorkspaceItem) {
            // Falls back to publicUrl when the display name is null or blank after trimming.
            binding.tvFileName.text = item.displayName?.trim().orEmpty().ifBlank { item.publicUrl }
            val selected = selectedPlayingId == item.id
            binding.root.setBackgroundResource(
                if (selected) R.drawable.shape_wm_workspace_file_selected
                else R.drawable.shape_wm_link_input_bg,
            )
            binding.root.setOnClickListener { onPlay(item) }
            binding.btnDelete.setOnClickListener { onDelete(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(ItemWmWorkspaceFileBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
