/*
 * Gives a page without a system title bar a white background and pads its content root down by the
 * status-bar height, so the content starts below the status bar.
 */
package com.jm.qsy.ui.wm

import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.common.frame.R

/**
 * 无系统标题栏页面：统一白底，并把状态栏高度作为顶部 padding 应用到内容根布局。
 */
object WmNoTitleBarInsets {

    /**
     * 将 layout_container 与 [contentRoot] 设为白底，并把状态栏顶部 inset 设为 [contentRoot] 的顶部 padding。
     */
    fun apply(activity: AppCompatActivity, contentRoot: View) {
        activity.findViewById<View>(R.id.layout_container)?.setBackgroundColor(Color.WHITE)
        contentRoot.setBackgroundColor(Color.WHITE)
        ViewCompat.setOnApplyWindowInsetsListener(contentRoot) { v, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            // Only the top padding is replaced; the other sides keep their values, and returning
            // the insets leaves them unconsumed for child views.
            v.setPadding(v.paddingLeft, top, v.paddingRight, v.paddingBottom)
            insets
        }
        // Requesting insets makes the listener run even when insets were already dispatched before
        // it was set.
        ViewCompat.requestApplyInsets(contentRoot)
    }
}
