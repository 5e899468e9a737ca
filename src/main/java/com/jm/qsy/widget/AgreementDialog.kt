/*
 * Shows a consent dialog whose text holds tappable links that open the privacy and user agreements
 * in an external browser. initView builds the linked text, and initListener passes the choice to
 * listener, true for confirm and false for cancel, and then dismisses. If listener is unset, the
 * choice is dropped.
 */
package com.jm.qsy.widget

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.common.frame.base.BaseDialogFragment
import com.common.frame.extension.openExternalBrowser
import com.common.frame.utils.ScreenUtil
import com.jm.qsy.R
import com.jm.qsy.constant.Constant
import com.jm.qsy.databinding.DialogAgreementBinding

class AgreementDialog : BaseDialogFragment<DialogAgreementBinding>() {
    var listener: ((Boolean) -> Unit)? = null
    override fun getLayoutId() = R.layout.dialog_agreement

    override fun getMargin(): Int {
        return ScreenUtil.dip2px(requireContext(), 50f)
    }

    override fun cancelable(): Boolean {
        return false;
    }

    override fun initView() {
        val ssb = SpannableStringBuilder()
        ssb.append("请你务必审慎阅读、充分理解“服务及隐私政策”各条款，包括但不限于:为了向你提供位置等服务,我们需要收集你的设备信息、操作日志等个人信息。你可以在“设置”中查看、变更、删除个人信息并管理你的授权。\n" +
                " 你可阅读《隐私协议》及《用户协议》了解详细信息。如你同意，请点击“同意\"开始接受我们的服务。")

        val privateAgree = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The nullable context makes a tap after detachment do nothing instead of
                // crashing.
                context?.let { ctx -> ctx.openExternalBrowser(Constant.privateAgreeUrl) }
            }
        }
        val userAgree = object : ClickableSpan() {
            override fun onClick(widget: View) {
                context?.let { ctx -> ctx.openExternalBrowser("https://agreement.example/agreement/userAgree.html") }
            }
        }
        // Span ranges are fixed character offsets into the text above, so editing that text means
        // recounting them.
        ssb.setSpan(privateAgree, 103, 109, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(userAgree, 110, 116, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val ssb1 = SpannableStringBuilder().append("《隐私协议》")
        // The same span object is attached to both builders, so a tap in either view opens the
        // privacy agreement.
        ssb1.setSpan(privateAgree, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvContent.text = ssb
        binding.tvPrivateAgree.text = ssb1
        // Without LinkMovementMethod, the ClickableSpans receive no taps.
        binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPrivateAgree.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun initListener() {
        binding.tvCancel.setOnClickListener {
            listener?.invoke(false)
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            listener?.invoke(true)
            dismiss()
        }
    }
}
