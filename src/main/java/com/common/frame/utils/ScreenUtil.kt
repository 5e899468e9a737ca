/*
 * Converts dp to pixels and reports screen sizes in two ways. The app-visible size comes from
 * resource display metrics. The full physical size comes from the WindowManager, using maximum
 * window metrics on Android R and later and real display metrics before that.
 */
package com.common.frame.utils

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * 屏幕尺寸
 */
object ScreenUtil {

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5 +
     * 0.5, which becomes 28.
     */
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * 可用宽度（px）
     */
    fun getScreenWidth(context: Context = Utils.getApp()): Int = context.resources.displayMetrics.widthPixels

    /**
     * 可用高度（px），不含导航栏
     */
    fun getScreenHeight(context: Context = Utils.getApp()): Int = context.resources.displayMetrics.heightPixels

    /**
     * 屏幕物理宽度（px）
     */
    fun getScreenWidthInPx(context: Context): Int = realMetrics(context)[0]

    /**
     * 屏幕物理高度（px），含状态栏与导航栏
     */
    fun getScreenHeightInPx(context: Context): Int = realMetrics(context)[1]

    /**
     * Returns a two-element array with width first, then height.
     */
    @Suppress("DEPRECATION")
    private fun realMetrics(context: Context): IntArray {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // From R the bounds of the largest possible window stand for the physical screen size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = wm.maximumWindowMetrics.bounds
            return intArrayOf(bounds.width(), bounds.height())
        }
        val dm = DisplayMetrics()
        wm.defaultDisplay.getRealMetrics(dm)
        return intArrayOf(dm.widthPixels, dm.heightPixels)
    }
}
