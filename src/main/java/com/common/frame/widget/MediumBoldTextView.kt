/*
 * A text view that thickens its glyphs by drawing them filled and stroked, with the stroke width
 * taken from the mediumStrokeWidth attribute and defaulting to 0.9.
 */
package com.common.frame.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.common.frame.R

class MediumBoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatTextView(context, attrs, defStyle) {

    var strokeWidth: Float = 0.9f

    init {
        context.obtainStyledAttributes(attrs, R.styleable.MediumBoldTextView, defStyle, 0).run {
            strokeWidth = getFloat(R.styleable.MediumBoldTextView_mediumStrokeWidth, 0.9f)
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Style and width are reapplied to the paint before every draw, so the stroke is in place
        // on each super.onDraw.
        paint.run {
            strokeWidth = this@MediumBoldTextView.strokeWidth
            style = Paint.Style.FILL_AND_STROKE
        }
        super.onDraw(canvas)
    }

}
