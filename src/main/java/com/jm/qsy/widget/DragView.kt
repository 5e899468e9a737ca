/*
 * An image view that the user drags sideways and that reports a tap only when no drag happened.
 * Each touch gesture resets isDrag on ACTION_DOWN, sets it once the finger drifts more than 10 px,
 * and ACTION_UP fires onClick only while it is still false. On each qualifying move the new left
 * edge is clamped to the screen width, sent to onDragListener, and applied with layout, with the
 * top kept at 0.
 */
package com.jm.qsy.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.common.frame.utils.ScreenUtil

class DragView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var viewWidth = 0
    var viewHeight = 0
    var mContext: Context = context
    var screenWidth = 0
    var screenHeight = 0
    private var downX = 0f
    private var downY = 0f
    var isDrag: Boolean = false
    private var onClickListener: OnClickListener? = null
    private var onDragListener: OnDragListener? = null
    val dragStatus: Boolean
        get() = isDrag

    interface OnDragListener {
        fun onDrag(offset: Int)
    }

    interface OnClickListener {
        fun onClick()
    }

    /**
     * Caches the measured size in viewWidth/viewHeight; onTouchEvent reads width/height instead.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measuredWidth
        viewHeight = measuredHeight
    }

    /**
     * isDrag starts true, so dragStatus reads true until the first ACTION_DOWN clears it.
     */
    init {
        screenWidth = ScreenUtil.getScreenWidth()
        screenHeight = ScreenUtil.getScreenHeight()
        isDrag = true
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The base result is ignored. Returning true below keeps MOVE and UP events coming, while
        // a disabled view returns false and gives up the gesture.
        super.onTouchEvent(event)
        if (!isEnabled) {
            return false
        }



        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isDrag = false
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                // event.x is relative to the view, which moves with each layout call, so the
                // offset is the drift from the finger's down point. Example: down at x=30 with
                // left=100, then event.x=45 gives offsetX=15 and l=115.
                val offsetX = event.x - downX
                val offsetY = event.y - downY
                //需要拖动的距离大于10才会触发拖动事件，避免点击下去都会有滑动事件，导致无法点击
                if (Math.abs(offsetX) > 10 || Math.abs(offsetY) > 10) {
                    isDrag = true
                    var l = (left + offsetX).toInt() //滑动后控件最左边的横坐标
                    var r = l + width

                    //控件顶部和控件底部  注意 顶部底部距离 是控件自身的 属性，不是屏幕的高度，也就无需考虑屏幕的状态栏，等情况了
                    var t = (top + offsetY).toInt()
                    val b = height + t
                    //如果控件 滑动后最左边距离 小于0
                    if (l < 0) {  //向左贴边
                        l = 0
                        r = width
                    } else if (r > screenWidth) { //如果控件的 滑动后最右边距离 大于 屏幕宽度   向右贴边
                        r = screenWidth
                        l = screenWidth - width
                    }

                    //判断控件顶部与底部是否越界
                    if (t < 0) {
                        t = 0
                        height
                    } else if (b > screenHeight - ScreenUtil.dip2px(context, 50f)) {
                        t =
                            screenHeight - height - ScreenUtil.dip2px(context, 50f)
                    }
                    // The listener gets the clamped left edge before the view is moved to it.
                    onDragListener?.onDrag(l)
                    layout(l, 0, r, height)

                }
            }

            MotionEvent.ACTION_UP -> {
                isPressed = false
                if (!isDrag) {
                    onClickListener?.onClick()
                }
            }

            MotionEvent.ACTION_CANCEL -> {
                isPressed = false
            }
        }
        return true

    }

    /**
     * Takes this class's OnClickListener rather than View.OnClickListener, so it stores the tap
     * callback used on ACTION_UP.
     */
    fun setOnClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    fun setOnDragViewListener(onDragListener: OnDragListener) {
        this.onDragListener = onDragListener
    }
}
