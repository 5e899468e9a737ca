/*
 * Shows an HTML permission explanation with two agreement links and reports the user's
 * confirmation. The caller sets content and callback through the chainable setters before showing.
 * initView reads content once, and initListener wires both buttons, where only the right button
 * calls the listener before dismissing.
 */
package com.jm.qsy.widget

import androidx.core.text.buildSpannedString

import com.common.frame.base.BaseDialogFragment
import com.common.frame.base.setHtmlText
import com.common.frame.extension.appendClickable
import com.common.frame.extension.setSingleClick
import com.common.frame.extension.setSpannedString
import com.common.frame.utils.ScreenUtil
import com.jm.qsy.R
import com.jm.qsy.constant.Constant
import com.jm.qsy.databinding.DialogPermissionTipsBinding
import com.jm.qsy.ui.web.WebActivity

/**
 * 权限弹窗提示
 */
class PermissionTipsDialog: BaseDialogFragment<DialogPermissionTipsBinding>() {

    var listener: (() -> Unit)? = null

    /**
     * Read only in initView, so changes made after the view is built are not shown.
     */
    var content: String = ""

    /**
     * Both setters return this dialog, so configuration calls can be chained before showing it.
     */
    fun setCallback(listener: (() -> Unit)) = apply {
        this.listener = listener
    }

    fun setContent(content: String): PermissionTipsDialog {
        this.content = content
        return this
    }

    override fun getLayoutId() = R.layout.dialog_permission_tips

    override fun initView() {
        binding.tvContent.setHtmlText(content)

        // Each bracketed title becomes a clickable span in the theme color that opens WebActivity
        // with its own URL and page title.
        val text = buildSpannedString {
            append("您可以查看")
            appendClickable("《用户协议》", R.color.color_theme){
                val userUrl = "https://agreement.example/agreement/userAgree.html"
                WebActivity.startTo(context, userUrl, "用户协议")
            }
            append("和")
            appendClickable("《隐私协议》", R.color.color_theme){
                WebActivity.startTo(context, Constant.privateAgreeUrl, "隐私协议")
            }
        }
        binding.tvTips.setSpannedString(text)
    }

    /**
     * A 50 dp margin converted to pixels; requireContext throws if the dialog is not attached.
     */
    override fun getMargin() = ScreenUtil.dip2px(requireContext(), 50f)


    override fun initListener() {
        binding.btnLeft.setSingleClick { dismissAllowingStateLoss() }
        binding.btnRight.setSingleClick {
            listener?.invoke()
            dismissAllowingStateLoss()
        }
    }

}
