/*
 * Turns WebView drags into nested scrolling. Each move first offers its vertical delta to the
 * parent, lets the page scroll what is left, then reports any unconsumed part back to the parent.
 * nestedOffsetY adds up how far the parent has shifted the view during one gesture, so the event
 * copy given to the WebView stays in consistent coordinates.
 */
package com.common.frame.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import androidx.core.view.ViewCompat

/**
 * 支持嵌套滚动的 WebView：竖直拖动先交给嵌套滚动的父布局消费，剩余部分由网页滚动
 */
class NestedScrollWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle,
) : WebView(context, attrs, defStyleAttr) {

    /**
     * lastY is the previous touch y, corrected by every parent shift, so that the next delta
     * measures only finger travel.
     */
    private var lastY = 0
    private var nestedOffsetY = 0
    private val scrollConsumed = IntArray(2)
    private val scrollOffset = IntArray(2)

    init {
        isNestedScrollingEnabled = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // A copy is edited and passed to the WebView, and the original event is left untouched.
        // The copy is recycled at the end.
        val event = MotionEvent.obtain(ev)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) nestedOffsetY = 0
        val eventY = event.y.toInt()
        // The page sees the touch shifted by what the parent has already moved.
        event.offsetLocation(0f, nestedOffsetY.toFloat())
        val handled: Boolean
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = eventY
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL)
                handled = super.onTouchEvent(event)
            }
            MotionEvent.ACTION_MOVE -> {
                var deltaY = lastY - eventY
                // Example: for a 30px upward drag where the parent consumes 20, deltaY becomes 10
                // for the page.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1]
                    lastY = eventY - scrollOffset[1]
                    event.offsetLocation(0f, -scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                } else {
                    lastY = eventY
                }
                val oldScrollY = scrollY
                handled = super.onTouchEvent(event)
                val scrolledY = scrollY - oldScrollY
                // If the page can scroll only 4 of those 10 pixels, the other 6 go to the parent
                // as unconsumed.
                if (dispatchNestedScroll(0, scrolledY, 0, deltaY - scrolledY, scrollOffset)) {
                    event.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedOffsetY += scrollOffset[1]
                    lastY -= scrollOffset[1]
                }
            }
            else -> {
                // Every other action, including up, cancel and extra pointers, ends the nested
                // scroll.
                stopNestedScroll()
                handled = super.onTouchEvent(event)
            }
        }
        event.recycle()
        return handled
    }
}
