/*
 * Converts between view-space selection rectangles and normalized regions relative to the
 * letterboxed video rectangle. computeVideoDisplayRect supplies the display rectangle that the
 * other functions measure against. MIN_SIDE keeps each side at no less than 5% of the display.
 */
package com.jm.qsy.bean.wm

import android.graphics.RectF

/**
 * 字幕区域坐标换算：
 * - 归一化区域：整段画面坐标，[0,1]，原点左上
 * - 选框 RectF：视图坐标，须在视频显示矩形内
 */
object WmSubtitleRegionCoordUtil {
    private const val MIN_SIDE = 0.05f

    /**
     * 选框（视图坐标）→ 归一化区域
     */
    fun selectionRectToNormalized(display: RectF, selection: RectF): WmSubtitleRegion {
        // Using at least 1 avoids dividing by zero when the display is empty.
        val cw = display.width().coerceAtLeast(1f)
        val ch = display.height().coerceAtLeast(1f)
        var bx = ((selection.left - display.left) / cw).coerceIn(0f, 1f)
        var by = ((selection.top - display.top) / ch).coerceIn(0f, 1f)
        // A side smaller than 5% is enlarged to 0.05, so the result can be bigger than the
        // selection.
        var bw = (selection.width() / cw).coerceIn(MIN_SIDE, 1f)
        var bh = (selection.height() / ch).coerceIn(MIN_SIDE, 1f)
        // The box is shifted back inside rather than shrunk. For example, bx 0.9 with bw 0.2
        // becomes bx 0.8.
        if (bx + bw > 1f) bx = (1f - bw).coerceAtLeast(0f)
        if (by + bh > 1f) by = (1f - bh).coerceAtLeast(0f)
        return WmSubtitleRegion(bx, by, bw, bh)
    }

    /**
     * 归一化区域 → 选框 RectF（视图坐标，显示矩形内）
     */
    fun normalizedToSelectionRect(display: RectF, region: WmSubtitleRegion): RectF {
        // Values are not clamped, so a region outside [0,1] maps to a rectangle outside the
        // display.
        val left = display.left + region.bx * display.width()
        val top = display.top + region.by * display.height()
        val right = left + region.bw * display.width()
        val bottom = top + region.bh * display.height()
        return RectF(left, top, right, bottom)
    }

    /**
     * 将选框限制在显示矩形内，且宽高不小于显示矩形的 MIN_SIDE 比例
     */
    fun clampSelectionToDisplay(display: RectF, selection: RectF): RectF {
        val minW = display.width() * MIN_SIDE
        val minH = display.height() * MIN_SIDE
        // The upper bound leaves room for the minimum width or height.
        var left = selection.left.coerceIn(display.left, display.right - minW)
        var top = selection.top.coerceIn(display.top, display.bottom - minH)
        var right = selection.right.coerceIn(left + minW, display.right)
        var bottom = selection.bottom.coerceIn(top + minH, display.bottom)
        if (right - left < minW) {
            right = (left + minW).coerceAtMost(display.right)
            left = (right - minW).coerceAtLeast(display.left)
        }
        if (bottom - top < minH) {
            bottom = (top + minH).coerceAtMost(display.bottom)
            top = (bottom - minH).coerceAtLeast(display.top)
        }
        return RectF(left, top, right, bottom)
    }

    /**
     * 视图内按视频宽高比居中适配的显示矩形
     */
    fun computeVideoDisplayRect(
        viewW: Float,
        viewH: Float,
        videoW: Int,
        videoH: Int,
    ): RectF {
        // With any zero or negative size, the whole view is returned, with negative sizes clamped
        // to 0.
        if (viewW <= 0f || viewH <= 0f || videoW <= 0 || videoH <= 0) {
            return RectF(0f, 0f, viewW.coerceAtLeast(0f), viewH.coerceAtLeast(0f))
        }
        // The video is fitted inside the view. For example, a 1080×1920 view with a 1920×1080
        // video gives scale 0.5625, a 1080×607.5 rectangle and top 656.25.
        val scale = minOf(viewW / videoW.toFloat(), viewH / videoH.toFloat())
        val wPx = videoW.toFloat() * scale
        val hPx = videoH.toFloat() * scale
        val left = (viewW - wPx) / 2f
        val top = (viewH - hPx) / 2f
        return RectF(left, top, left + wPx, top + hPx)
    }
}
