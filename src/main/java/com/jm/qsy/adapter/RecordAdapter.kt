/*
 * Binds one ParseBean record into an item_record row. convert runs a fixed chain of helpers:
 * thumbnail, title, billing deduction, processing status, validity with the save button, the
 * re-erase button, and finally dimming. The rules for each piece come from the WmRecord helper
 * objects, and the adapter only turns their answers into visibility, text, colors and alpha. Rows
 * are recycled, so each helper sets the views it owns in every branch and values from a previous
 * item do not linger. Dimming must run last because it reads the button visibility that the two
 * earlier helpers decide.
 */
package com.jm.qsy.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.common.frame.base.BaseAdapter
import com.common.frame.base.loadImg
import com.jm.qsy.R
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.bean.wm.WmRecordBillingDisplay
import com.jm.qsy.bean.wm.WmRecordProcessStatus
import com.jm.qsy.bean.wm.WmRecordProcessStatusKind
import com.jm.qsy.bean.wm.WmRecordReeraseGate
import com.jm.qsy.bean.wm.WmRecordValidity
import com.jm.qsy.databinding.ItemRecordBinding

class RecordAdapter : BaseAdapter<ParseBean, ItemRecordBinding>(R.layout.item_record) {

    /** 需要置灰的记录整体降低透明度；隐藏的按钮不处理。 */
    private fun applyRecordDim(binding: ItemRecordBinding, item: ParseBean) {
        // Only the children get this alpha. The root stays opaque because Android multiplies a
        // child's alpha by its parent's.
        val alpha = if (WmRecordValidity.shouldDimRecord(item)) 0.5f else 1f
        binding.root.alpha = 1f
        binding.ivIcon.alpha = alpha
        binding.tvTitle.alpha = alpha
        binding.tvBillingMinutes.alpha = alpha
        binding.tvProcessStatus.alpha = alpha
        binding.tvValidity.alpha = alpha
        // A hidden button keeps whatever alpha it last had. This works because the visibility
        // helpers run earlier in convert, so a button made visible for this item always gets its
        // alpha here.
        if (binding.btnRecordSave.visibility == View.VISIBLE) {
            binding.btnRecordSave.alpha = alpha
        }
        if (binding.btnRecordReerase.visibility == View.VISIBLE) {
            binding.btnRecordReerase.alpha = alpha
        }
    }

    private fun bindBillingDeduct(binding: ItemRecordBinding, item: ParseBean) {
        val text = WmRecordBillingDisplay.resolveDeductLabel(binding.root.context, item)
        // A null or blank label hides the view and also clears its text, so a recycled row never
        // keeps an old deduction.
        if (text.isNullOrBlank()) {
            binding.tvBillingMinutes.visibility = View.GONE
            binding.tvBillingMinutes.text = null
        } else {
            binding.tvBillingMinutes.visibility = View.VISIBLE
            binding.tvBillingMinutes.text = text
        }
    }

    private fun bindProcessStatus(binding: ItemRecordBinding, item: ParseBean) {
        if (!item.isWmVideoRecord() && !item.isWmImageRecord()) {
            binding.tvProcessStatus.visibility = View.GONE
            return
        }
        // The raw status is resolved together with the image flag, and a null result from ui(kind)
        // hides the label for that kind.
        val kind = WmRecordProcessStatus.resolve(item.wmProcessStatus, item.isWmImageRecord())
        val ui = WmRecordProcessStatus.ui(kind)
        if (ui == null) {
            binding.tvProcessStatus.visibility = View.GONE
            return
        }
        binding.tvProcessStatus.visibility = View.VISIBLE
        binding.tvProcessStatus.setText(ui.labelRes)
        binding.tvProcessStatus.setTextColor(ui.textColor)
    }

    /** 缩略图：优先 [image]，退回 [imgs] 的第一张；都没有时清除加载并显示默认图标。 */
    private fun bindRecordThumb(binding: ItemRecordBinding, item: ParseBean) {
        // Whitespace-only values count as missing: with image = "  " and imgs = ["a.jpg"], thumb
        // becomes "a.jpg". Only the first entry of imgs is tried.
        val primary = item.image?.trim()?.takeIf { it.isNotEmpty() }
        val thumb = primary ?: item.imgs?.firstOrNull()?.trim()?.takeIf { it.isNotEmpty() }
        if (!thumb.isNullOrBlank()) {
            binding.ivIcon.scaleType = ImageView.ScaleType.CENTER_CROP
            loadImg(binding.ivIcon, thumb)
        } else {
            // Clearing the Glide request stops a load started for the row's previous item from
            // replacing the default icon.
            Glide.with(binding.ivIcon).clear(binding.ivIcon)
            binding.ivIcon.scaleType = ImageView.ScaleType.CENTER_INSIDE
            binding.ivIcon.setImageResource(
                if (item.isWmImageRecord()) R.drawable.ic_wm_batch_image
                else R.drawable.ic_record_default_thumb
            )
        }
    }

    private fun bindReerase(binding: ItemRecordBinding, item: ParseBean) {
        val show = WmRecordReeraseGate.canShowReerase(item)
        binding.btnRecordReerase.visibility = if (show) View.VISIBLE else View.GONE
        binding.btnRecordReerase.isEnabled = show
    }

    private fun bindValidityAndSave(binding: ItemRecordBinding, item: ParseBean) {
        val showValidity = item.isWmVideoRecord() || item.isWmImageRecord()
        if (!showValidity) {
            binding.tvValidity.visibility = View.GONE
            binding.btnRecordSave.visibility = View.GONE
            return
        }

        // Image records count as SUCCESS here whatever wmProcessStatus holds, so they always show
        // the validity line. The export check below still receives the raw status.
        val effectiveKind = if (item.isWmImageRecord()) {
            WmRecordProcessStatusKind.SUCCESS
        } else {
            WmRecordProcessStatus.resolve(item.wmProcessStatus, false)
        }
        if (effectiveKind == WmRecordProcessStatusKind.FAILED ||
            effectiveKind == WmRecordProcessStatusKind.PROCESSING
        ) {
            binding.tvValidity.visibility = View.GONE
            binding.btnRecordSave.visibility = View.GONE
        } else {
            binding.tvValidity.visibility = View.VISIBLE
            binding.tvValidity.text = binding.root.context.getString(
                R.string.wm_record_validity_fmt,
                WmRecordValidity.formatExpireLine(item)
            )
            // Save shows only when the record is not expired and canExportRecord accepts the
            // status, image flag and the two URLs. An expired record keeps the validity line but
            // loses the button.
            val expired = WmRecordValidity.isExpired(item)
            val canExport = !expired && WmRecordProcessStatus.canExportRecord(
                item.wmProcessStatus,
                item.isWmImageRecord(),
                item.videoUrl,
                item.parseUrl
            )
            binding.btnRecordSave.visibility = if (canExport) View.VISIBLE else View.GONE
        }
    }

    override fun convert(holder: BaseDataBindingHolder<ItemRecordBinding>, item: ParseBean) {
        holder.dataBinding?.apply {
            bindRecordThumb(this, item)
            tvTitle.text = item.title
            // The time view is hidden for every record.
            tvTime.visibility = View.GONE
            bindBillingDeduct(this, item)
            bindProcessStatus(this, item)
            bindValidityAndSave(this, item)
            bindReerase(this, item)
            applyRecordDim(this, item)
        }
    }
}
