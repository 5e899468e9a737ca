/*
 * Shows a two-button confirmation dialog that calls onConfirm only from the right button. The left
 * button only dismisses, with no callback. The right button first clears the
 * showWmRegionConfirmTip flag when the never checkbox is checked, then dismisses and calls
 * onConfirm. The companion show creates the instance, sets the callback and shows it under a fixed
 * tag.
 */
package com.jm.qsy.widget

import androidx.lifecycle.LifecycleOwner
import com.common.frame.base.BaseDialogFragment
import com.common.frame.extension.createGradientDrawable
import com.common.frame.extension.dpToPx
import com.common.frame.extension.setSingleClick
import com.jm.qsy.R
import com.jm.qsy.constant.showWmRegionConfirmTip
import com.jm.qsy.databinding.DialogWmRegionConfirmTipBinding

class WmRegionConfirmTipDialog : BaseDialogFragment<DialogWmRegionConfirmTipBinding>() {

    var onConfirm: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.dialog_wm_region_confirm_tip

    override fun getMargin(): Int = dpToPx(60)

    override fun initView() {
        binding.btnRegionTipLeft.setBackgroundDrawable(
            createGradientDrawable(4, R.color.color_F6F6F9)
        )
        binding.btnRegionTipRight.setBackgroundDrawable(
            createGradientDrawable(4, R.color.color_theme)
        )
    }

    override fun initListener() {
        binding.btnRegionTipLeft.setSingleClick {
            dismissAllowingStateLoss()
        }
        binding.btnRegionTipRight.setSingleClick {
            // Only confirm reads the checkbox, so cancelling never changes the flag.
            if (binding.cbRegionTipNever.isChecked) {
                showWmRegionConfirmTip = false
            }
            dismissAllowingStateLoss()
            onConfirm?.invoke()
        }
    }

    companion object {
        fun show(
            host: LifecycleOwner,
            onConfirm: () -> Unit,
        ) {
            WmRegionConfirmTipDialog().apply {
                this.onConfirm = onConfirm
            }.show(host, "WmRegionConfirmTipDialog")
        }
    }
}
