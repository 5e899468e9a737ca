/*
 * Draws a text watermark diagonally across the view. onDraw builds a path from (50,100) to
 * (width-50, height-100) and takes its length as the wrap width. drawTextsOnPath then splits the
 * text into lines with staticLayout and draws each line along that same path, shifting each line
 * vertically so the block is centred on the diagonal. setWatermark stores the text and requests a
 * redraw, and path and rect are reused on every draw.
 */
package com.jm.qsy.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs
import kotlin.math.sqrt

class WatermarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val tPaint: TextPaint by lazy {
        TextPaint(257).apply {
            isAntiAlias = true
            isDither = true
            textAlign = Paint.Align.CENTER
            // Gives a text size of 140 px.
            textSize = 35f * 4
            alpha = 98
            color = Color.parseColor("#80FFFFFF")
        }
    }

    var text = ""

    val path = Path()

    val rect = Rect()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.setEmpty()
        tPaint.getTextBounds(text, 0, text.length, rect)
        path.reset()
        path.moveTo(50f, 100f)
        path.lineTo(width.toFloat() - 50, height.toFloat() - 100)
        //x^2 + y^2
        val length = sqrt(((width - 100) * (width - 100) + (height - 200) * (height - 200)).toDouble()).toInt()

        // length is the length of the diagonal path: a 1080x1920 view gives sqrt(980² + 1720²) ≈
        // 1979 px, which becomes the maximum line width.
        canvas.drawTextsOnPath(tPaint, path, length, text)
    }

    fun setWatermark(text: String) {
        this.text = text
        invalidate()
    }

    fun Canvas.drawTextsOnPath(
        textPaint: TextPaint,
        textPath: Path,
        width: Int,
        text: String
    ) {
        val staticLayoutList = staticLayout(textPaint, width, text)
        val font = textPaint.fontMetrics
        val tOffset = abs(font.top)
        val bOffset = abs(font.ascent) - font.descent
        // cycle is one line's full height from top to bottom, and height is the whole block's
        // height.
        val cycle = tOffset + font.bottom
        val lineCount = staticLayoutList.size
        val height = lineCount * cycle
        // loop is the middle index: 3 lines give 1, while 4 lines give 1.5, so with an even count
        // no line takes the centre branch.
        val loop = (staticLayoutList.size - 1) / 2f
        for (i in 0..staticLayoutList.lastIndex) {
            textPaint.measureText(staticLayoutList[i])
            // Lines before the middle are drawn above the path with a negative offset and lines
            // after it below; the middle line is shifted by half of ascent minus descent so it
            // sits centred on the path.
            val offsetY = when {
                i.toFloat() < loop -> {
                    -(height / 2 - cycle * i - tOffset)
                }
                i.toFloat() > loop -> {
                    height / 2.toFloat() - cycle * (lineCount - i - 1) - font.bottom
                }
                else -> {
                    bOffset / 2f
                }
            }
            drawTextOnPath(staticLayoutList[i], textPath, 0f, offsetY, textPaint)
        }
    }

    fun staticLayout(paint: TextPaint, width: Int, text: String): ArrayList<String> {
        val result = arrayListOf<String>()
        val length = text.length
        val measuredWidth = floatArrayOf(0f)
        var start = 0
        while (start < length) {
            // breakText returns how many characters fit in the width; forcing at least 1 keeps the
            // loop advancing when a single character is wider than the width.
            val offset = paint.breakText(text, start, length, true, width.toFloat(), measuredWidth).coerceAtLeast(1)
            val end = start + offset
            val line = text.substring(start, end)
            val indexOf = line.indexOf('\n')
            // Only a newline after the first character ends a line early. For example, "ab\ncd"
            // gives "ab", then the scan resumes at "cd".
            if (indexOf <= 0) {
                result.add(text.substring(start, start + offset))
            } else {
                result.add(text.substring(start, start + indexOf))
                start += indexOf + 1
                continue
            }
            start += offset
        }
        return result
    }

}
