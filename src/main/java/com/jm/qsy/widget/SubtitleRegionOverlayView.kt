/*
 * Draws a draggable subtitle-region box over a video preview and turns touches into a normalized
 * WmSubtitleRegion. It keeps two rectangles in view pixels: displayRect, where the video sits
 * given videoWidth and videoHeight, and selectionRect, the box that normalizedRegion maps to
 * inside it. Changing the view size, the video size or the region rebuilds both through
 * syncSelectionFromNormalized. A drag asks WmRegionSelectionTouchHelper which handle was hit,
 * moves the box, clamps it to displayRect, writes the result back into normalizedRegion and
 * reports it through onRegionChanged.
 */
package com.jm.qsy.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.jm.qsy.bean.wm.WmSubtitleRegion
import com.jm.qsy.bean.wm.WmSubtitleRegionCoordUtil

class SubtitleRegionOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    /**
     * Clamped to at least 1, so 0 or a negative size becomes 1. Each video dimension setter
     * rebuilds the rectangles and redraws.
     */
    var videoWidth: Int = 1
        set(value) {
            field = value.coerceAtLeast(1)
            syncSelectionFromNormalized()
            invalidate()
        }

    var videoHeight: Int = 1
        set(value) {
            field = value.coerceAtLeast(1)
            syncSelectionFromNormalized()
            invalidate()
        }

    /**
     * Setting this, including from onTouchEvent, recomputes selectionRect from the normalized
     * value, so the drawn box always follows this field.
     */
    var normalizedRegion: WmSubtitleRegion = WmSubtitleRegion.DEFAULT_BOTTOM
        set(value) {
            field = value
            syncSelectionFromNormalized()
            invalidate()
        }

    /** 框内提示语 */
    var centerHintText: String? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Called on every move step of a drag, not only when the finger lifts.
     */
    var onRegionChanged: ((WmSubtitleRegion) -> Unit)? = null

    private val displayRect = RectF()
    private val selectionRect = RectF()
    private val dimPath = Path()

    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x99000000.toInt()
        style = Paint.Style.FILL
    }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x208B7BFF
        style = Paint.Style.FILL
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF8B7BFF.toInt()
        style = Paint.Style.STROKE
        strokeWidth = dp(2f)
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        style = Paint.Style.FILL
    }
    private val handleStroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF8B7BFF.toInt()
        style = Paint.Style.STROKE
        strokeWidth = dp(2f)
    }

    /**
     * lastX and lastY keep the ACTION_DOWN point, and dragStartSelection keeps the box at that
     * moment. Moves are measured from these, not from the previous event.
     */
    private var activeHandle = WmRegionSelectionTouchHelper.Handle.NONE
    private var lastX = 0f
    private var lastY = 0f
    private var dragStartSelection = RectF()

    private fun syncSelectionFromNormalized() {
        // Before layout the view has no size, so the rectangles stay empty and onDraw and
        // onTouchEvent do nothing. onSizeChanged calls this again once a size exists.
        if (width <= 0 || height <= 0) return
        displayRect.set(
            WmSubtitleRegionCoordUtil.computeVideoDisplayRect(
                width.toFloat(), height.toFloat(), videoWidth, videoHeight
            )
        )
        selectionRect.set(
            WmSubtitleRegionCoordUtil.normalizedToSelectionRect(displayRect, normalizedRegion)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (displayRect.isEmpty) return

        // The outer rect is wound clockwise and the selection counter-clockwise. Under the path's
        // default winding fill this makes the selection a hole, so only the area around the box is
        // dimmed.
        dimPath.reset()
        dimPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        dimPath.addRect(selectionRect, Path.Direction.CCW)
        canvas.drawPath(dimPath, dimPaint)

        canvas.drawRect(selectionRect, fillPaint)
        canvas.drawRect(selectionRect, borderPaint)
        drawHandles(canvas, selectionRect)
        WmRegionSelectionTouchHelper.drawCenterHint(
            canvas, selectionRect, centerHintText, ::dp, ::sp
        )
    }

    private fun drawHandle(canvas: Canvas, cx: Float, cy: Float, radius: Float) {
        canvas.drawCircle(cx, cy, radius, handlePaint)
        canvas.drawCircle(cx, cy, radius, handleStroke)
    }

    private fun drawHandles(canvas: Canvas, rect: RectF) {
        // Eight handles are drawn: four corners and four edge midpoints, all with the same radius.
        val handleDp = WmRegionSelectionTouchHelper.handleVisualRadius(::dp)
        drawHandle(canvas, rect.left, rect.top, handleDp)
        drawHandle(canvas, rect.right, rect.top, handleDp)
        drawHandle(canvas, rect.left, rect.bottom, handleDp)
        drawHandle(canvas, rect.right, rect.bottom, handleDp)
        drawHandle(canvas, rect.centerX(), rect.top, handleDp)
        drawHandle(canvas, rect.centerX(), rect.bottom, handleDp)
        drawHandle(canvas, rect.left, rect.centerY(), handleDp)
        drawHandle(canvas, rect.right, rect.centerY(), handleDp)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        syncSelectionFromNormalized()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (displayRect.isEmpty) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activeHandle = WmRegionSelectionTouchHelper.hitTest(
                    selectionRect, event.x, event.y, ::dp
                )
                // A touch that hits no handle returns false, so no drag starts and the event goes
                // on to other views.
                if (activeHandle == WmRegionSelectionTouchHelper.Handle.NONE) {
                    return false
                }
                parent?.requestDisallowInterceptTouchEvent(true)
                lastX = event.x
                lastY = event.y
                dragStartSelection.set(selectionRect)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (activeHandle == WmRegionSelectionTouchHelper.Handle.NONE) return false
                // dx and dy are the total offset since ACTION_DOWN, applied to the saved starting
                // box. A finger 30 px right of the down point gives dx = 30, however many move
                // events came before.
                val dx = event.x - lastX
                val dy = event.y - lastY
                val moved = WmRegionSelectionTouchHelper.applyDrag(
                    activeHandle, dragStartSelection, dx, dy
                )
                selectionRect.set(
                    WmSubtitleRegionCoordUtil.clampSelectionToDisplay(displayRect, moved)
                )
                normalizedRegion = WmSubtitleRegionCoordUtil.selectionRectToNormalized(
                    displayRect, selectionRect
                )
                onRegionChanged?.invoke(normalizedRegion)
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Returns interception to the parent and ends the drag. The next gesture must hit
                // a handle again.
                parent?.requestDisallowInterceptTouchEvent(false)
                activeHandle = WmRegionSelectionTouchHelper.Handle.NONE
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Converts dp to pixels, so dp(2f) at density 3 gives 6 px. sp uses scaledDensity, so it
     * follows the font scale setting.
     */
    private fun dp(v: Float) = v * resources.displayMetrics.density
    private fun sp(v: Float) = v * resources.displayMetrics.scaledDensity
}
