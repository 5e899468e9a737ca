/*
 * Stores a text and shows it as a standard Toast with the application context. A null text shows
 * an empty toast.
 */
package com.common.frame.widget

import android.content.Context
import android.widget.Toast

/**
 * 页面 Toast，文字由 setText 设置
 */
class CustomToast(private val context: Context) {
    private var text: CharSequence = ""

    fun setText(text: String?) {
        this.text = text ?: ""
    }

    fun showToast(duration: Int) {
        Toast.makeText(context.applicationContext, text, duration).show()
    }
}
