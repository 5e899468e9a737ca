/*
 * A tips dialog whose title, content, button texts, callbacks and cancel behaviour live in public
 * fields, set through chained setters that each return the dialog itself. initView copies those
 * fields into the bound layout, so values changed after it has run do not reach the view already
 * on screen. Each button runs its own callback and then dismisses the dialog. Every dismissal,
 * from a button or from cancelling, ends in onDismiss, which calls the onDismiss lambda.
 */
package com.common.frame.widget

import android.content.DialogInterface
import android.text.SpannedString
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import com.common.frame.R
import com.common.frame.base.BaseDialogFragment
import com.common.frame.base.setHtmlText
import com.common.frame.databinding.DialogCommomTipsBinding
import com.common.frame.extension.createGradientDrawable
import com.common.frame.extension.dpToPx
import com.common.frame.extension.setSingleClick
import com.common.frame.extension.setSpannedString

class CommonTipsDialog : BaseDialogFragment<DialogCommomTipsBinding>() {
    var title: String = "提示"
    var content: String = ""
    var leftText: String = "取消"
    var rightText: String = "确定"
    var showLeftBtn: Boolean = true
    var showRightBtn: Boolean = true
    var canCancelable: Boolean = true
    var leftCallback: (() -> Unit)? = null
    var rightCallback: (() -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    /**
     * Colour resource id for the right button's background; while null, the right button falls
     * back to R.color.theme.
     */
    var btnRightBgColor: Int? = null
    /**
     * When non-null this is shown instead of content, which is then ignored, and the text size is
     * fixed at 13sp.
     */
    var spanned: SpannedString? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_commom_tips
    }

    override fun initListener() {
        binding.btnLeft.setSingleClick {
            // The callback runs before dismissal, so after a tap the order is this callback first,
            // then the onDismiss lambda.
            leftCallback?.invoke()
            dismissAllowingStateLoss()
        }
        binding.btnRight.setSingleClick {
            rightCallback?.invoke()
            dismissAllowingStateLoss()
        }
    }

    override fun initView() {
        binding.tvTitle.text = title
        spanned?.let {
            binding.tvContent.setSpannedString(it)
            binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f)
        } ?: let {
            // Blank content, including whitespace only, hides the text view so only the title and
            // buttons show; otherwise content is rendered as HTML.
            if (content.isNotBlank())
                binding.tvContent.setHtmlText(content)
            else {
                binding.tvContent.visibility = View.GONE
            }
        }
        if (showLeftBtn) {
            binding.btnLeft.text = leftText
            binding.btnLeft.visibility = View.VISIBLE
            // The left button's background is fixed and cannot be changed through a setter, unlike
            // the right button's.
            binding.btnLeft.setBackgroundDrawable(createGradientDrawable(4, R.color.color_F6F6F9))
        } else {
            binding.btnLeft.visibility = View.GONE
        }
        if (showRightBtn) {
            binding.btnRight.text = rightText
            binding.btnRight.visibility = View.VISIBLE
            btnRightBgColor?.let { color ->
                binding.btnRight.setBackgroundDrawable(
                    createGradientDrawable(
                        4,
                        color
                    )
                )
            } ?:run {
                binding.btnRight.setBackgroundDrawable(
                    createGradientDrawable(4, R.color.theme)
                )
            }
        } else {
            binding.btnRight.visibility = View.GONE
        }
    }

    override fun cancelable(): Boolean {
        return canCancelable
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The this. prefix selects the lambda property rather than this overriding method.
        this.onDismiss?.invoke()
    }

    fun setTitle(title: String) = apply {
        this.title = title
    }

    fun setContent(content: String) = apply {
        this.content = content
    }

    fun setLeftText(leftText: String) = apply {
        this.leftText = leftText
    }

    fun setRightText(rightText: String) = apply {
        this.rightText = rightText
    }

    fun setShowLeftBtn(showLeftBtn: Boolean) = apply {
        this.showLeftBtn = showLeftBtn
    }

    fun setShowRightBtn(showRightBtn: Boolean) = apply {
        this.showRightBtn = showRightBtn
    }

    /**
     * cancelable() returns this value to BaseDialogFragment.
     */
    fun setCanCancelable(cancelable: Boolean) = apply {
        this.canCancelable = cancelable
    }

    fun setLeftCallback(leftCallback: () -> Unit) = apply {
        this.leftCallback = leftCallback
    }

    fun setRightCallback(rightCallback: () -> Unit) = apply {
        this.rightCallback = rightCallback
    }

    fun setDismiss(onDismiss: () -> Unit) = apply {
        this.onDismiss = onDismiss
    }

    fun setSpanned(spanned: SpannedString?) = apply {
        this.spanned = spanned
    }

    fun setBtnRightBgColor(@ColorRes bgColor: Int) = apply {
        this.btnRightBgColor = bgColor
    }

    /**
     * Hands the base class 60dp converted to pixels.
     */
    override fun getMargin(): Int = 60.dpToPx()
}
