/*
 * Shows a two-button confirmation dialog in which one substring of the message is drawn bold and
 * coloured, and reports the user's choice through the onBack and onContinue callbacks. The
 * companion show creates the instance, sets both callbacks and shows it under a fixed tag.
 * initView styles the buttons and builds the message, and initListener wires the buttons. Only the
 * continue button reads the never checkbox, and it clears the showWmProFullEraseConfirmTip flag
 * when the box is checked.
 */
package com.jm.qsy.widget

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.common.frame.base.BaseDialogFragment
import com.common.frame.extension.createGradientDrawable
import com.common.frame.extension.dpToPx
import com.common.frame.extension.setSingleClick
import com.jm.qsy.R
import com.jm.qsy.constant.showWmProFullEraseConfirmTip
import com.jm.qsy.databinding.DialogWmProFullEraseConfirmTipBinding

class WmProFullEraseConfirmDialog : BaseDialogFragment<DialogWmProFullEraseConfirmTipBinding>() {

    /**
     * show sets both callbacks before the dialog appears; when one is null, its button only
     * dismisses.
     */
    var onBack: (() -> Unit)? = null
    var onContinue: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.dialog_wm_pro_full_erase_confirm_tip

    override fun getMargin(): Int = dpToPx(60)

    override fun initView() {
        binding.btnProFullEraseTipLeft.setBackgroundDrawable(
            createGradientDrawable(4, R.color.color_F6F6F9)
        )
        binding.btnProFullEraseTipRight.setBackgroundDrawable(
            createGradientDrawable(4, R.color.color_theme)
        )
        bindConfirmMessage()
    }

    private fun bindConfirmMessage() {
        val fullText = getString(R.string.wm_pro_full_erase_confirm_message)
        val highlight = getString(R.string.wm_pro_full_erase_confirm_highlight)
        // indexOf finds only the first occurrence; when the highlight is not in the message it
        // returns -1 and the message is shown unstyled. For message "Erase all now" and highlight
        // "all", start is 6 and end is 9.
        val start = fullText.indexOf(highlight)
        if (start < 0) {
            binding.tvProFullEraseTipContent.text = fullText
            return
        }
        val end = start + highlight.length
        // Bold and colour the highlighted part of the message
        binding.tvProFullEraseTipContent.text =
            SpannableString(fullText).apply {
                // Both spans cover the same range, and end is exclusive, so styling stops right
                // after the highlight's last character.
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_FFB220)),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
    }

    override fun initListener() {
        // Dismissal is requested before the callback runs, and dismissAllowingStateLoss does not
        // throw if the host has already saved its state. This button ignores the checkbox, so
        // going back never changes the flag.
        binding.btnProFullEraseTipLeft.setSingleClick {
            dismissAllowingStateLoss()
            onBack?.invoke()
        }
        binding.btnProFullEraseTipRight.setSingleClick {
            if (binding.cbProFullEraseTipNever.isChecked) {
                showWmProFullEraseConfirmTip = false
            }
            dismissAllowingStateLoss()
            onContinue?.invoke()
        }
    }

    companion object {
        /**
         * Each call creates a new instance; a dialog already shown under the same tag is not
         * dismissed first.
         */
        fun show(
            host: LifecycleOwner,
            onBack: () -> Unit,
            onContinue: () -> Unit,
        ) {
            WmProFullEraseConfirmDialog().apply {
                this.onBack = onBack
                this.onContinue = onContinue
            }.show(host, "WmProFullEraseConfirmDialog")
        }
    }
}
