/*
 * A TextView without the font's extra top and bottom padding that can fake a medium weight by
 * stroking the glyph outlines. The isMedium value is read at draw time.
 */
package com.common.frame.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.common.frame.R

/**
 * 去掉字体上下留白的 TextView；isMedium 为 true 时描边加粗（中粗体）
 */
class NoPaddingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var isMedium: Boolean = false

    init {
        includeFontPadding = false
        context.obtainStyledAttributes(attrs, R.styleable.NoPaddingTextView, defStyleAttr, 0).run {
            isMedium = getBoolean(R.styleable.NoPaddingTextView_isMedium, false)
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (isMedium) {
            // FILL_AND_STROKE with a 0.9px stroke both fills and outlines each glyph, which
            // thickens it by under a pixel.
            paint.strokeWidth = 0.9f
            paint.style = Paint.Style.FILL_AND_STROKE
        }
        super.onDraw(canvas)
    }
}
