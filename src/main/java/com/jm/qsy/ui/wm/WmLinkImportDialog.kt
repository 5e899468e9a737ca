/*
 * Shows a modal dialog in which the user pastes a video link and must tick a rights checkbox
 * before the link reaches the caller. show builds the dialog, turns the terms part of the rights
 * sentence into a tappable link to an agreement URL, and connects the cancel and submit buttons to
 * their handlers, which record events through WmEventTracker. handleSubmit checks, in order, the
 * checkbox, a non-blank trimmed link and WmVideoLinkValidator. Any failed check shows a toast and
 * leaves the dialog open. Only a link that passes all three is logged and handed to onSubmit,
 * after the dialog is dismissed.
 */
package com.jm.qsy.ui.wm

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmEventTracker
import com.jm.qsy.bean.wm.WmVideoLinkValidator
import com.jm.qsy.constant.appInfo

/**
 * 链接导入弹窗：输入视频链接并勾选权利确认后提交。
 */
object WmLinkImportDialog {

    /** 以接口形式接收提交的链接（首页调用方使用）。 */
    interface Callback {
        fun onConfirm(url: String)
    }

    /**
     * Adapts the interface form to the lambda form through a method reference, so both entry
     * points build the same dialog.
     */
    fun show(activity: Activity, callback: Callback) = show(activity, callback::onConfirm)

    fun show(activity: Activity, onSubmit: (String) -> Unit) {
        // Nothing is shown for a finishing activity, so in that case the submit callback is never
        // called.
        if (activity.isFinishing) {
            return
        }
        val dialog = Dialog(activity, R.style.WmLinkImportDialogTheme)
        // The view is inflated with no parent, so the layout params of its root are not applied;
        // that is why the window is sized explicitly after show.
        val root = LayoutInflater.from(activity).inflate(R.layout.dialog_wm_link_import, null, false)
        dialog.setContentView(root)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        val etUrl = root.findViewById<AppCompatEditText>(R.id.etLinkDialogUrl)
        val cbRights = root.findViewById<AppCompatCheckBox>(R.id.cbLinkDialogRights)
        val tvRights = root.findViewById<TextView>(R.id.tvLinkDialogRights)

        bindRightsText(activity, tvRights)

        root.findViewById<View>(R.id.btnLinkDialogCancel).setOnClickListener {
            handleCancel(dialog, it)
        }
        root.findViewById<View>(R.id.btnLinkDialogSubmit).setOnClickListener {
            handleSubmit(cbRights, activity, etUrl, dialog, onSubmit, it)
        }

        dialog.show()
        // 宽度取屏宽的 92%，最多 360dp
        val dm = activity.resources.displayMetrics
        val rw = (dm.widthPixels * 0.92f).toInt()
        val maxW = (dm.density * 360f).toInt()
        // Worked example: a 1080px screen at density 3 gives 993 against a cap of 1080, so 993; a
        // 1440px screen at density 2 gives 1324 against 720, so 720.
        val w = rw.coerceAtMost(maxW)
        dialog.window?.apply {
            setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The window background is transparent and the decor padding is zero, so only the
            // inflated layout's own background and margins frame the dialog.
            setBackgroundDrawableResource(android.R.color.transparent)
            decorView.setPadding(0, 0, 0, 0)
        }
        etUrl.requestFocus()
    }

    /**
     * The span covers exactly the terms slice of the joined text, from prefix.length to
     * prefix.length + terms.length; for example, a 5-char prefix and a 4-char terms give the range
     * 5 to 9.
     */
    private fun bindRightsText(activity: Activity, tv: TextView) {
        val prefix = activity.getString(R.string.wm_link_dialog_rights_prefix)
        val terms = activity.getString(R.string.wm_link_dialog_rights_terms)
        val suffix = activity.getString(R.string.wm_link_dialog_rights_suffix)
        val full = prefix + terms + suffix
        val spannable = SpannableString(full)
        val start = prefix.length
        val end = start + terms.length
        val color = ContextCompat.getColor(activity, R.color.wm_link_terms_color)
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WmEventTracker.click("链接导入", "查看用户协议")
                    openTerms(activity)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // The default link underline is removed and the terms colour resource is used
                    // instead of the theme's link colour.
                    ds.isUnderlineText = false
                    ds.color = color
                }
            },
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tv.text = spannable
        // Without LinkMovementMethod the ClickableSpan receives no taps; the transparent highlight
        // hides the press tint.
        tv.movementMethod = LinkMovementMethod.getInstance()
        tv.highlightColor = Color.TRANSPARENT
        // Forces wrapping across as many lines with no ellipsis, so the whole rights sentence
        // stays readable.
        tv.setHorizontallyScrolling(false)
        tv.setSingleLine(false)
        tv.maxLines = Int.MAX_VALUE
        tv.ellipsize = null
    }

    private fun openTerms(activity: Activity) {
        // The user agreement URL is preferred; the payment agreement is used only when the first
        // is blank after trimming, and if both are blank nothing opens.
        val raw = appInfo.dataDictionary.userAgree.trim().ifEmpty {
            appInfo.dataDictionary.paymentAgree.trim()
        }
        if (raw.isEmpty()) {
            return
        }
        // runCatching swallows failures from startActivity, such as no app able to handle the URI,
        // so a bad link cannot crash the dialog.
        runCatching {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(raw)))
        }
    }

    private fun handleCancel(
        dialog: Dialog,
        v: View
    ) {
        // Cancel only logs and dismisses; onSubmit is not called.
        WmEventTracker.click("链接导入", "取消")
        dialog.dismiss()
    }

    private fun handleSubmit(
        cb: AppCompatCheckBox,
        activity: Activity,
        et: AppCompatEditText,
        dialog: Dialog,
        onSubmit: (String) -> Unit,
        v: View
    ) {
        if (!cb.isChecked) {
            ToastUtils.show(activity.getString(R.string.wm_ai_link_need_rights_confirm))
            return
        }
        // The trimmed text is what gets validated, logged and passed to onSubmit.
        val raw = et.text?.toString().orEmpty().trim()
        if (raw.isEmpty()) {
            ToastUtils.show(activity.getString(R.string.wm_link_dialog_empty_url))
            return
        }
        if (!WmVideoLinkValidator.isValidVideoLink(raw)) {
            ToastUtils.show(activity.getString(R.string.wm_link_invalid_format))
            return
        }
        WmEventTracker.upload("链接导入", "确认提交", WmEventTracker.clip(raw, 80))
        // Dismissing before the callback means onSubmit runs with the dialog already closing, so
        // the caller can open its next screen at once.
        dialog.dismiss()
        onSubmit(raw)
    }

}
