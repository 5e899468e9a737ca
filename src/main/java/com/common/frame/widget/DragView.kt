/*
 * An image view the user can drag around the screen, with a separate tap callback that fires only
 * when the finger never moved past a small threshold. onMeasure caches the view and screen sizes
 * that onTouchEvent later uses to clamp each new position. ACTION_DOWN records the touch point
 * that ACTION_MOVE measures offsets from, and each qualifying move repositions the view by calling
 * layout() directly.
 */
package com.common.frame.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.common.frame.utils.ScreenUtil
import kotlin.math.abs

class DragView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    var mContext: Context
    private var downX = 0f
    private var downY = 0f
    /**
     * Separate from View's own click listener, and called only from the ACTION_UP branch.
     */
    private var onClickListener: OnClickListener? = null
    var screenWidth = 0
    var screenHeight = 0
    var viewWidth = 0
    var viewHeight = 0


    /**
     * Set to true in init, so dragStatus reads true until the first ACTION_DOWN resets it.
     */
    var isDrag = false
    val dragStatus: Boolean
        get() = isDrag

    init {
        mContext = context
        isDrag = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measuredWidth
        viewHeight = measuredHeight
        screenWidth = ScreenUtil.getScreenWidth(context)
        screenHeight = ScreenUtil.getScreenHeight(context)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        super.onTouchEvent(event)
        if (isEnabled) {
            var moveX: Float
            var moveY: Float
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isDrag = false
                    downX = event.x
                    downY = event.y
                }
                MotionEvent.ACTION_MOVE -> {
                    moveX = event.x - downX
                    moveY = event.y - downY
                    // Moves of 10 pixels or less on both axes are ignored, so a slightly shaky tap
                    // still counts as a click. Example: left 100 and moveX 15 give a new left of
                    // 115 and a right of 115 plus width.
                    if (abs(moveX) > 10 || abs(moveY) > 10) {
                        isDrag = true
                        var left = (left + moveX).toInt()
                        var right = left + width
                        var top = (top + moveY).toInt()
                        var bottom = top + height
                        // A negative left snaps to 0, and a right edge past screenWidth puts the
                        // view flush against it; the width stays the same in both cases.
                        if (left < 0) {
                            right = width
                            left = 0
                        } else if (right > screenWidth) {
                            left = screenWidth - width
                            right = screenWidth
                        }
                        // keep the view above a 50dp strip at the bottom of the screen
                        if (top < 0) {
                            bottom = height
                            top = 0
                        } else if (bottom > screenHeight - ScreenUtil.dip2px(context,50F)) {
                            bottom = screenHeight - ScreenUtil.dip2px(context,50F)
                            top = bottom - height
                        }
                        layout(left, top, right, bottom)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    isPressed = false
                    if (!isDrag && onClickListener != null) {
                        onClickListener!!.onClick()
                    }
                }
                MotionEvent.ACTION_CANCEL -> isPressed = false
            }
            // Consuming every event while enabled keeps the later MOVE and UP events of the
            // gesture coming to this view.
            return true
        }
        return false
    }

    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    interface OnClickListener {
        fun onClick()
    }
}
