/*
 * Shows a tip before a processing step for a given process type, or goes straight to the caller's
 * continuation when no tip applies. show gets the rate key and tip text from
 * WmProcessRateResolver. It shows a new dialog only when the tip is non-blank and
 * shouldShowWmProcessConsumeTip allows that key. The dialog renders the tip through
 * WmConfigHtmlText.toDisplayText and records the key as shown as soon as its view is built,
 * whichever button is pressed afterwards.
 */
package com.jm.qsy.widget

import androidx.fragment.app.FragmentManager
import com.common.frame.base.BaseDialogFragment
import com.common.frame.extension.dpToPx
import com.common.frame.extension.setSingleClick
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmConfigHtmlText
import com.jm.qsy.bean.wm.WmProcessRateResolver
import com.jm.qsy.constant.markWmProcessConsumeTipShown
import com.jm.qsy.constant.shouldShowWmProcessConsumeTip
import com.jm.qsy.databinding.DialogWmProcessConsumeTipBinding

class WmProcessConsumeTipDialog : BaseDialogFragment<DialogWmProcessConsumeTipBinding>() {

    var onBack: (() -> Unit)? = null
    var onContinue: (() -> Unit)? = null

    /**
     * show assigns both before the dialog is shown; an empty key skips recording the tip as shown.
     */
    var message: String = ""
    var processRateKey: String = ""

    override fun getLayoutId(): Int = R.layout.dialog_wm_process_consume_tip

    override fun getMargin(): Int = dpToPx(60)

    override fun initView() {
        binding.tvProcessConsumeTipContent.text = WmConfigHtmlText.toDisplayText(message)
        if (processRateKey.isNotBlank()) {
            markWmProcessConsumeTipShown(processRateKey)
        }
    }

    override fun initListener() {
        binding.btnProcessConsumeTipBack.setSingleClick {
            dismissAllowingStateLoss()
            onBack?.invoke()
        }
        binding.btnProcessConsumeTipContinue.setSingleClick {
            dismissAllowingStateLoss()
            onContinue?.invoke()
        }
    }

    companion object {
        private const val FRAG_TAG = "wm_process_consume_tip"

        /**
         * A tip that is null or blank after trimming returns false without checking the stored
         * state for the key.
         */
        fun shouldShowConsumeTip(processType: String): Boolean {
            val rateKey = WmProcessRateResolver.rateKeyForProcessType(processType)
            val tip = WmProcessRateResolver.pickTipForProcessType(processType)?.trim().orEmpty()
            if (tip.isEmpty()) return false
            return shouldShowWmProcessConsumeTip(rateKey)
        }

        fun show(
            fm: FragmentManager,
            processType: String,
            onBack: () -> Unit,
            onContinue: () -> Unit,
        ) {
            // When no tip is due, onContinue runs at once and onBack never runs, so callers reach
            // the same continuation either way.
            if (!shouldShowConsumeTip(processType)) {
                onContinue.invoke()
                return
            }
            val rateKey = WmProcessRateResolver.rateKeyForProcessType(processType)
            val tip = WmProcessRateResolver.pickTipForProcessType(processType)?.trim().orEmpty()
            if (tip.isEmpty()) {
                onContinue.invoke()
                return
            }
            (fm.findFragmentByTag(FRAG_TAG) as? WmProcessConsumeTipDialog)?.dismissAllowingStateLoss()
            // The earlier instance under FRAG_TAG is dismissed just before this one is shown, so a
            // repeated call replaces the old tip rather than stacking a second one.
            WmProcessConsumeTipDialog().apply {
                message = tip
                processRateKey = rateKey
                this.onBack = onBack
                this.onContinue = onContinue
            }.show(fm, FRAG_TAG)
        }
    }
}
