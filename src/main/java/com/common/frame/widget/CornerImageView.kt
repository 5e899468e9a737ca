/*
 * An ImageView that clips its drawing to a rounded rectangle, with the radius taken from
 * corner_radius or the cornerRadius property. The clip path is rebuilt from the current size on
 * every draw. A radius of zero or less draws the plain image.
 */
package com.common.frame.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.common.frame.R

/**
 * 圆角 ImageView，圆角由 corner_radius 指定
 */
class CornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var cornerRadius: Float = 0f
        set(value) {
            field = value
            // Redraws so that a radius set from code takes effect at once.
            invalidate()
        }

    private val path = Path()
    private val rect = RectF()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CornerImageView, defStyleAttr, 0).run {
            cornerRadius = getDimension(R.styleable.CornerImageView_corner_radius, 0f)
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (cornerRadius > 0f) {
            path.reset()
            // Only onDraw is clipped, so the view's background, which is drawn before onDraw,
            // keeps square corners.
            rect.set(0f, 0f, width.toFloat(), height.toFloat())
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
            canvas.clipPath(path)
        }
        super.onDraw(canvas)
    }
}
