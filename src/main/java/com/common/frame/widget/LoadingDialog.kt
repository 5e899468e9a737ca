/*
 * A loading dialog centred in its window that is not closed by touches outside it, with tip text
 * that setTips can change.
 */
package com.common.frame.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.common.frame.R

class LoadingDialog(context: Context) : Dialog(context, R.style.dialog_style) {
    var tvTips: TextView? = null

    init {
        setContentView(R.layout.dialog_loading)
        tvTips = findViewById<TextView>(R.id.tv_tips)
        setCanceledOnTouchOutside(false)
        window?.let { window ->
            window.setGravity(Gravity.CENTER)
            // The dim flag is set, but with a dim amount of 0 the content behind stays undimmed.
            window.attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
            window.attributes.dimAmount = 0f
        }
    }

    fun setTips(text: String) {
        tvTips?.let {
            it.text = text
        }
    }
}
