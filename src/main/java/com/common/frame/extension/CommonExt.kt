/*
 * Top-level helpers for app-wide tasks. They post MessageEvent on EventBus's default bus, convert
 * dp to px, read resources through the application context, and build rounded GradientDrawable
 * backgrounds. They also copy text to the clipboard, log only in debug builds and run a block that
 * only prints its exceptions.
 */
package com.common.frame.extension

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Log
import androidx.annotation.ColorRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.common.frame.base.isDebug
import com.common.frame.bean.MessageEvent
import com.common.frame.utils.Utils
import com.hjq.toast.ToastUtils
import org.greenrobot.eventbus.EventBus

/*事件*/
fun postEvent(code: String, data: Any? = null) {
    // Wraps the code and data in a MessageEvent and posts it on the default bus, the same bus the
    // base pages register on.
    postEvent(MessageEvent(code, data))
}

fun postEvent(event: MessageEvent) {
    EventBus.getDefault().post(event)
}

/*尺寸*/
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * Java-callable form of Int.dpToPx, which rounds by adding 0.5 before truncating; for example, 10
 * dp at density 2.75 gives 28 px.
 */
@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dpToPx()

/*资源*/
fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(Utils.getApp(), id)

fun getString(@StringRes id: Int, vararg formatArgs: Any?): String =
    Utils.getApp().getString(id, *formatArgs)

/**
 * raw 资源的 uri 地址
 */
fun getRawPath(@RawRes id: Int): String = "android.resource://${Utils.getApp().packageName}/$id"

/**
 * 圆角背景，radius 单位 dp
 */
fun createGradientDrawable(radius: Int, @ColorRes color: Int): Drawable {
    return GradientDrawable().apply {
        // The radius is converted from dp, and the color id is resolved through getColor.
        cornerRadius = radius.dpToPx().toFloat()
        setColor(getColor(color))
    }
}

/**
 * 圆角背景，radius 和 stroke 单位 dp，颜色为 #RRGGBB / #AARRGGBB，为空时不设置
 */
fun createGradientDrawable(
    radius: Float,
    colorStr: String? = null,
    strokeColorStr: String? = null,
    stroke: Float = 1f
): Drawable {
    val density = Resources.getSystem().displayMetrics.density
    return GradientDrawable().apply {
        // The corner radius keeps its fraction, while the stroke width is rounded to whole pixels:
        // stroke 1 at density 2.75 gives 3 px.
        cornerRadius = radius * density
        // Color.parseColor throws IllegalArgumentException for a non-blank string it cannot parse.
        if (!colorStr.isNullOrBlank()) setColor(Color.parseColor(colorStr))
        if (!strokeColorStr.isNullOrBlank()) setStroke((stroke * density + 0.5f).toInt(), Color.parseColor(strokeColorStr))
    }
}

/**
 * 复制到剪贴板
 */
fun copy(text: String?) {
    val clipboard = Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Null text is copied as an empty string.
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    ToastUtils.show("复制成功")
}

/**
 * debug 包打印日志
 */
fun Any?.debugLog(tag: String = "debugLog") {
    // The message is the receiver's toString, so a null receiver logs the text null.
    if (isDebug()) Log.d(tag, toString())
}

/**
 * 执行 block，异常只打印
 */
fun tryCatch(block: () -> Unit) {
    // Only Exception is caught; an Error still propagates.
    try {
        block()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
