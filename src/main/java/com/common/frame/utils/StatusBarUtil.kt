/*
 * Status bar helpers: they read the platform status bar height, make the bar transparent with
 * content laid out beneath it, and switch the colour of its icons and text. getStatusBarHeight
 * gives the size of the strip that setTranslucentStatus leaves content under.
 */
package com.common.frame.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.core.view.WindowCompat

/**
 * 状态栏
 */
object StatusBarUtil {

    @SuppressLint("DiscouragedApi")
    fun getStatusBarHeight(context: Context = Utils.getApp()): Int {
        // The framework's status_bar_height dimen is looked up by name. An identifier of 0 means
        // it was not found, and the height is then 0.
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }

    /**
     * 内容延伸到状态栏下，状态栏透明
     */
    @Suppress("DEPRECATION")
    fun setTranslucentStatus(activity: Activity) {
        val window = activity.window
        // Only the status bar is drawn over; the navigation bar keeps its own space.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // The window must draw system bar backgrounds for statusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * dark 为 true 时状态栏文字和图标为深色（浅色背景用）
     */
    fun setStatusBarDarkTheme(activity: Activity, dark: Boolean) {
        // A value of true declares a light bar background, which gives dark icons and text.
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = dark
    }
}
