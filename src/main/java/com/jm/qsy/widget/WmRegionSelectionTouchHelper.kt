/*
 * Maps a touch point in the selection's logical coordinates to a drag handle, turns a handle plus
 * a drag delta into a new rectangle, and draws a wrapped hint at the rectangle's center. On a
 * press, hitTest picks a Handle. applyDrag then builds a fresh RectF from a start rectangle and a
 * delta, leaving the start rectangle untouched. The object keeps no state: every pixel size comes
 * from the caller's dp/sp converters.
 */
package com.jm.qsy.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

/**
 * 录屏选区：命中测试与拖动语义。
 */
object WmRegionSelectionTouchHelper {

    /** 用于 hitTest：参数为“逻辑区域坐标”系里的 (x, y)，dp 需外部转换 */
    private const val CORNER_HIT_DP: Float = 28f
    /**
     * Half-width of the band around each side, so an edge is hit anywhere from side-slop to
     * side+slop.
     */
    private const val EDGE_SLOP_DP: Float = 24f

    /**
     * Corners move two edges, sides one, MOVE all four and NONE none (see applyDrag).
     */
    enum class Handle {
        NONE, MOVE, TL, TR, BL, BR, TOP, BOTTOM, LEFT, RIGHT
    }

    /**
     * Drawn dot radius of 7dp, far smaller than the 28dp corner hit radius used by hitTest.
     */
    fun handleVisualRadius(dp: (Float) -> Float): Float = dp(7f)

    /** (x, y) 与点 (px, py) 的距离不超过 [radius] */
    private fun hitTestNear(x: Float, y: Float, radius: Float, px: Float, py: Float): Boolean {
        val dx = x - px
        val dy = y - py
        // Euclidean distance, inclusive, so the hit area is a closed circle.
        return kotlin.math.hypot(dx.toDouble(), dy.toDouble()).toFloat() <= radius
    }

    /**
     * 点在逻辑矩形坐标 [rect] 内的命中区域；空矩形返回 [Handle.NONE]。
     * 角/边优先于 [Handle.MOVE]。
     */
    fun hitTest(
        rect: RectF,
        x: Float,
        y: Float,
        dp: (Float) -> Float,
    ): Handle {
        // RectF.isEmpty is also true for zero or inverted width or height.
        if (rect.isEmpty) {
            return Handle.NONE
        }
        val cornerHit = dp(CORNER_HIT_DP)
        val edge = dp(EDGE_SLOP_DP)
        // Corners are tried in the order TL, TR, BL, BR and the first match wins. In a 20x20 rect
        // with dp as identity, the center is within 28 of all four corners, so it returns TL.
        when {
            hitTestNear(x, y, cornerHit, rect.left, rect.top) -> return Handle.TL
            hitTestNear(x, y, cornerHit, rect.right, rect.top) -> return Handle.TR
            hitTestNear(x, y, cornerHit, rect.left, rect.bottom) -> return Handle.BL
            hitTestNear(x, y, cornerHit, rect.right, rect.bottom) -> return Handle.BR
        }
        // 上下边：横向避开角点区域
        val sideX = cornerHit * 0.65f
        // With dp as identity, sideX = 28*0.65 = 18.2. A point on the top edge 20 from a corner
        // already matched that corner's circle, so the band only decides beyond 28 or off the edge
        // line.
        if (x >= rect.left + sideX && x <= rect.right - sideX) {
            // Top is tested before bottom, so when the height is under 2*edge the bands overlap
            // and TOP wins.
            if (y >= rect.top - edge && y <= rect.top + edge) {
                return Handle.TOP
            }
            if (y >= rect.bottom - edge && y <= rect.bottom + edge) {
                return Handle.BOTTOM
            }
        }
        // 左/右边：纵向避开角点区域
        val sideY = cornerHit * 0.65f
        if (y >= rect.top + sideY && y <= rect.bottom - sideY) {
            // Left is tested before right, so a rect narrower than 2*edge resolves to LEFT where
            // the bands overlap.
            if (x >= rect.left - edge && x <= rect.left + edge) {
                return Handle.LEFT
            }
            if (x >= rect.right - edge && x <= rect.right + edge) {
                return Handle.RIGHT
            }
        }
        // 未命中角/边时，框内任意位置均视为整体拖动
        val innerSlop = RectF(rect)
        // Shrinking by edge on every side gives a non-positive width or height once the rect is
        // under 2*edge, and the fallback below then covers it.
        innerSlop.inset(edge, edge)
        if (innerSlop.width() > 0f && innerSlop.height() > 0f && innerSlop.contains(x, y)) {
            return Handle.MOVE
        }
        // RectF.contains excludes the right and bottom lines, so points exactly there fall through
        // to NONE.
        if (rect.contains(x, y)) {
            return Handle.MOVE
        }
        return Handle.NONE
    }

    /**
     * Returns a new RectF. For example, BR with start (0,0,100,100), dx=10 and dy=-20 gives
     * (0,0,110,80). TOP and BOTTOM ignore dx, and LEFT and RIGHT ignore dy. Edges are neither
     * clamped nor reordered here.
     */
    fun applyDrag(
        handle: Handle,
        start: RectF,
        dx: Float,
        dy: Float,
    ): RectF {
        return when (handle) {
            Handle.MOVE -> RectF(
                start.left + dx, start.top + dy, start.right + dx, start.bottom + dy,
            )
            Handle.TL -> RectF(
                start.left + dx, start.top + dy, start.right, start.bottom,
            )
            Handle.TR -> RectF(
                start.left, start.top + dy, start.right + dx, start.bottom,
            )
            Handle.BL -> RectF(start.left + dx, start.top, start.right, start.bottom + dy)
            Handle.BR -> RectF(start.left, start.top, start.right + dx, start.bottom + dy)
            Handle.TOP -> RectF(start.left, start.top + dy, start.right, start.bottom)
            Handle.BOTTOM -> RectF(start.left, start.top, start.right, start.bottom + dy)
            Handle.LEFT -> RectF(start.left + dx, start.top, start.right, start.bottom)
            Handle.RIGHT -> RectF(start.left, start.top, start.right + dx, start.bottom)
            // A copy, so the caller gets a separate instance even when nothing moves.
            Handle.NONE -> RectF(start)
        }
    }

    /** 选框中部绘制白色提示文字，超宽自动换行；文字为空或选框过小则不画。像素由 [dp]/[sp] 提供。 */
    fun drawCenterHint(
        canvas: Canvas,
        rect: RectF,
        text: String?,
        dp: (Float) -> Float,
        sp: (Float) -> Float,
    ) {
        val t = text?.trim().orEmpty()
        // Null text becomes empty after trim. The hint is skipped below 48dp wide or 28dp tall.
        if (t.isEmpty() || rect.width() < dp(48f) || rect.height() < dp(28f)) {
            return
        }
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = 0xFFFFFFFF.toInt()
            textSize = sp(11f)
            textAlign = Paint.Align.LEFT
            setShadowLayer(dp(2f), 0f, dp(1f), 0xCC000000.toInt())
        }
        // Wrap width leaves 10dp on each side, so a 60dp-wide box wraps at 40dp, with a minimum of
        // 1px.
        val maxW = (rect.width() - dp(20f)).toInt().coerceAtLeast(1)
        val layout: StaticLayout = StaticLayout.Builder
            .obtain(t, 0, t.length, textPaint, maxW)
            .setAlignment(Layout.Alignment.ALIGN_CENTER)
            .setLineSpacing(0f, 1.08f)
            .setIncludePad(false)
            .build()
        val cx = rect.centerX()
        val cy = rect.centerY()
        // 文字块以选框中心居中绘制
        val blockLeft = cx - layout.width / 2f
        val blockTop = cy - layout.height / 2f
        // save/restore confines the translation to this text so later drawing on the canvas is
        // unaffected.
        canvas.save()
        canvas.translate(blockLeft, blockTop)
        layout.draw(canvas)
        canvas.restore()
    }
}
