/*
 * A FrameLayout that clips its children, and optionally its own background, to a rounded
 * rectangle. Both clips share one Path. It is rebuilt whenever the radius or the view size
 * changes. A radius of zero or less disables clipping.
 */
package com.common.frame.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.common.frame.R

/**
 * 圆角 FrameLayout：子 View 按 rlRadius 裁剪，rlClipBackground 为 true 时背景也裁剪
 */
class RoundFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var radius: Float = 0f
        set(value) {
            field = value
            // The path uses the last known size. Before the first layout the rect is empty, and
            // onSizeChanged rebuilds the path once the size is known.
            path.reset()
            path.addRoundRect(rect, value, value, Path.Direction.CW)
            invalidate()
        }

    private var clipBackground = false
    private val path = Path()
    private val rect = RectF()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout, defStyleAttr, 0).run {
            radius = getDimension(R.styleable.RoundFrameLayout_rlRadius, 0f)
            clipBackground = getBoolean(R.styleable.RoundFrameLayout_rlClipBackground, false)
            recycle()
        }
    }

    /**
     * Keeps the clip path matched to the new size with the current radius.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        path.reset()
        rect.set(0f, 0f, w.toFloat(), h.toFloat())
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        // draw covers the background and, through dispatchDraw, the children. This clip therefore
        // adds only the background, because children are clipped in dispatchDraw whenever the
        // radius is positive.
        if (clipBackground && radius > 0f) {
            canvas.save()
            canvas.clipPath(path)
            super.draw(canvas)
            canvas.restore()
        } else {
            super.draw(canvas)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (radius > 0f) {
            canvas.save()
            canvas.clipPath(path)
            super.dispatchDraw(canvas)
            canvas.restore()
        } else {
            super.dispatchDraw(canvas)
        }
    }
}
