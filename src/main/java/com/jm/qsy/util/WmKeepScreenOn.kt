/*
 * Adds or clears the keep-screen-on window flag. The Activity overload forwards its window, and a
 * null activity or window is ignored.
 */
package com.jm.qsy.util

import android.app.Activity
import android.view.Window
import android.view.WindowManager

/**
 * 统一开关 [WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON]（屏幕常亮）。
 */
object WmKeepScreenOn {

    fun set(activity: Activity?, enabled: Boolean) {
        set(activity?.window, enabled)
    }

    fun set(window: Window?, enabled: Boolean) {
        val w = window ?: return
        if (enabled) {
            w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            w.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
