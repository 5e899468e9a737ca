/*
 * Draws a dimmed overlay over the view with one clear cut-out per mask region, and lets the user
 * drag a mask to reshape it unless readOnly is set. Each mask is held as a WmSubtitleRegion in
 * masks. A screen-space RectF at the same index in selectionRects is rebuilt from it by
 * syncAllSelections once the view has a size, and again when the video size or the mask list
 * changes. A drag edits the RectF, clamps it to the video display rect and converts it back into
 * masks, keeping both lists aligned. Every change to the list is reported through onMasksChanged
 * as a copy.
 */
package com.jm.qsy.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.jm.qsy.bean.wm.WmSubtitleRegion
import com.jm.qsy.bean.wm.WmSubtitleRegionCoordUtil

/**
 * 遮罩预览：支持多个遮罩区域和点击选中。
 */
class MultiRegionOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    companion object {
        /**
         * Hard upper bound for maxMasks: the setter clamps any value into 1..MAX_MASKS.
         */
        const val MAX_MASKS = 4
    }

    /**
     * Area of the view that the video occupies, from
     * WmSubtitleRegionCoordUtil.computeVideoDisplayRect. It stays empty until syncAllSelections
     * runs with a non-zero view size, and onDraw and onTouchEvent do nothing while it is empty.
     */
    private val displayRect = RectF()

    /**
     * Source of truth for the regions. selectionRects is derived from it and must keep the same
     * order, because index i in one list refers to index i in the other.
     */
    private val masks = ArrayList<WmSubtitleRegion>()
    // In-progress selection rects aligned to masks
    private val selectionRects = ArrayList<RectF>()

    /**
     * Index into masks of the highlighted or dragged mask, or -1 for none.
     */
    private var activeIndex = -1
    /**
     * Reused every frame to build the dim layer, which avoids allocating a new Path inside onDraw.
     */
    private val dimPath = Path()

    private val dimPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0x99000000.toInt()
        style = Paint.Style.FILL
    }
    
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Only the RGB part of this colour is kept while drawing, because onDraw overwrites the
        // alpha for each mask.
        color = 0x208B7BFF
        style = Paint.Style.FILL
    }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF8B7BFF.toInt()
        style = Paint.Style.STROKE
        strokeWidth = dp(2f)
    }
    private val borderPaintActive = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF8B7BFF.toInt()
        style = Paint.Style.STROKE
        strokeWidth = dp(3f)
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }
    private val handleStroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF8B7BFF.toInt()
        style = Paint.Style.STROKE
        strokeWidth = dp(2f)
    }

    /** 返回所有遮罩列表 */
    fun getMasks(): List<WmSubtitleRegion> = masks.toList()

    // Hint text to display in the center of each selection (preview/edit mode)
    var centerHintText: String? = null
        set(value) {
            field = value
            invalidate()
        }

    /** 最多允许的 Mask 数量，默认 4 */
    var maxMasks: Int = MAX_MASKS
        set(value) {
            // Shrinking the limit below the current count drops masks from the end. For example,
            // going from 4 to 2 with 3 masks removes the third one and leaves activeIndex at 1.
            field = value.coerceIn(1, MAX_MASKS)
            // 如果当前超限，截断并通知
            if (masks.size > field) {
                while (masks.size > field) {
                    masks.removeAt(masks.lastIndex)
                    // 未布局时 selectionRects 可能为空
                    if (selectionRects.isNotEmpty()) {
                        selectionRects.removeAt(selectionRects.lastIndex)
                    }
                }
                activeIndex = if (masks.isEmpty()) -1 else masks.lastIndex.coerceAtMost(field - 1)
                syncAllSelections()
                invalidate()
                onMasksChanged?.invoke(masks.toList())
            }
        }

    // 是否为只读模式（仅用于展示/预览，不可编辑）
    var readOnly: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Kept at least 1, so 0 or a negative value is stored as 1 before the display rect is
     * recomputed.
     */
    var videoWidth: Int = 1
        set(value) {
            field = value.coerceAtLeast(1)
            syncAllSelections()
            invalidate()
        }
    var videoHeight: Int = 1
        set(value) {
            field = value.coerceAtLeast(1)
            syncAllSelections()
            invalidate()
        }

    /** Mask 列表变更回调（新增/删除/调整/清空） */
    var onMasksChanged: ((List<WmSubtitleRegion>) -> Unit)? = null

    // Drag handling state
    private var activeHandle: WmRegionSelectionTouchHelper.Handle = WmRegionSelectionTouchHelper.Handle.NONE
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Copy of the dragged rect taken on ACTION_DOWN. Each move applies the offset from the
     * touch-down point to this copy, not to the already-moved rect.
     */
    private var dragStartSelection = RectF()

    private fun dp(v: Float): Float = v * resources.displayMetrics.density
    private fun sp(v: Float): Float = v * resources.displayMetrics.scaledDensity

    private fun drawHandle(canvas: Canvas, cx: Float, cy: Float, r: Float) {
        canvas.drawCircle(cx, cy, r, handlePaint)
        canvas.drawCircle(cx, cy, r, handleStroke)
    }

    private fun drawHandles(canvas: Canvas, s: RectF) {
        // Eight handles: the four corners plus the midpoint of each edge.
        val r = WmRegionSelectionTouchHelper.handleVisualRadius(::dp)
        drawHandle(canvas, s.left, s.top, r)
        drawHandle(canvas, s.right, s.top, r)
        drawHandle(canvas, s.left, s.bottom, r)
        drawHandle(canvas, s.right, s.bottom, r)
        drawHandle(canvas, s.centerX(), s.top, r)
        drawHandle(canvas, s.centerX(), s.bottom, r)
        drawHandle(canvas, s.left, s.centerY(), r)
        drawHandle(canvas, s.right, s.centerY(), r)
    }

    /** 在触摸点查找命中的 mask 索引，-1 表示未命中 */
    private fun hitBoxIndex(x: Float, y: Float): Int {
        // Walks from the highest index down because later masks are drawn on top, so the mask that
        // looks topmost wins the hit.
        for (i in selectionRects.indices.reversed()) {
            val sel = selectionRects[i]
            if (WmRegionSelectionTouchHelper.hitTest(sel, x, y, ::dp) != WmRegionSelectionTouchHelper.Handle.NONE) {
                return i
            }
        }
        return -1
    }

    private fun notifyChanged() {
        onMasksChanged?.invoke(masks.toList())
    }

    private fun syncAllSelections() {
        // Before layout there is no size to map into. masks may fill up anyway, and onSizeChanged
        // builds the rects later.
        if (width <= 0 || height <= 0) return
        WmSubtitleRegionCoordUtil.computeVideoDisplayRect(width.toFloat(), height.toFloat(), videoWidth, videoHeight).also {
            displayRect.set(it)
        }
        // Rebuilt from scratch, so any rect edited only on screen and not written back to masks
        // would be lost here.
        selectionRects.clear()
        for (mask in masks) {
            val r = WmSubtitleRegionCoordUtil.normalizedToSelectionRect(displayRect, mask)
            selectionRects.add(RectF(r))
        }
    }

    /** 追加一个新的 mask（若已达 maxMasks 则忽略） */
    fun addMask(region: WmSubtitleRegion) {
        // Silently ignored at the limit: no callback fires and activeIndex does not change.
        if (masks.size >= maxMasks) return
        masks.add(region)
        activeIndex = masks.lastIndex
        syncAllSelections()
        invalidate()
        notifyChanged()
    }

    /** 全量替换 mask 列表 */
    fun setMasks(regions: List<WmSubtitleRegion>) {
        masks.clear()
        // Extra regions beyond maxMasks are dropped, and the last kept one becomes active.
        masks.addAll(regions.take(maxMasks))
        activeIndex = if (masks.isEmpty()) -1 else masks.lastIndex
        syncAllSelections()
        invalidate()
        notifyChanged()
    }

    /** 移除指定索引的 mask */
    fun removeMask(index: Int) {
        if (index !in masks.indices) return
        masks.removeAt(index)
        // 未布局时 selectionRects 可能为空
        if (index in selectionRects.indices) {
            selectionRects.removeAt(index)
        }
        // Example with 3 masks: if activeIndex is 2 and index 2 is removed, the size becomes 2 and
        // 2 >= 2 clamps it to 1. If activeIndex is 1 and index 0 is removed, it shifts to 0. An
        // activeIndex of -1 stays -1.
        activeIndex = when {
            masks.isEmpty() -> -1
            // An index after the removed one shifts down. An index past the end is clamped.
            activeIndex > index -> activeIndex - 1
            activeIndex >= masks.size -> masks.lastIndex
            else -> activeIndex
        }
        invalidate()
        notifyChanged()
    }

    /** 设置当前激活的 mask（-1 表示无激活） */
    fun setActiveIndex(index: Int) {
        // Only -1 or an existing index is accepted. Other values are ignored, and this call does
        // not fire onMasksChanged.
        if (index !in masks.indices && index != -1) return
        activeIndex = index
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (displayRect.isEmpty) return

        dimPath.reset()
        // The whole view is added clockwise and each mask counter-clockwise. Under the default
        // winding fill, a mask's area then has a winding count of zero, which leaves it undimmed.
        dimPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)

        for (s in selectionRects) {
            dimPath.addRect(s, Path.Direction.CCW)
        }
        canvas.drawPath(dimPath, dimPaint)

        for (i in selectionRects.indices) {
            val s = selectionRects[i]
            val isActive = i == activeIndex
            // apply changes the shared Paint objects themselves, so the alpha has to be set again
            // for every mask on every draw.
            val fp = fillPaint.apply { alpha = if (isActive) 0x20 else 0x14 }
            val bp = borderPaint.apply { alpha = if (isActive) 0xFF else 0x99.toInt() }
            val bpa = borderPaintActive.apply { alpha = if (isActive) 0xFF else 0x99.toInt() }
            canvas.drawRect(s, fp)
            canvas.drawRect(s, if (isActive) bpa else bp)
            // In read-only mode only the fill and border are drawn, with no handles or hint text.
            if (!readOnly) {
                drawHandles(canvas, s)
                // Center hint text
                WmRegionSelectionTouchHelper.drawCenterHint(
                    canvas = canvas,
                    rect = s,
                    text = centerHintText,
                    dp = ::dp,
                    sp = ::sp,
                )
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        syncAllSelections()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets the touch pass to views underneath when editing is off or nothing
        // is laid out.
        if (readOnly) return false
        if (displayRect.isEmpty) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 命中检测：找到最上层命中的 mask，检查是否点到了它的 handle
                val hit = hitBoxIndex(event.x, event.y)
                // A tap that misses every mask clears the active index.
                activeIndex = hit
                if (hit < 0) return false

                activeHandle = WmRegionSelectionTouchHelper.hitTest(selectionRects[hit], event.x, event.y, ::dp)
                if (activeHandle == WmRegionSelectionTouchHelper.Handle.NONE) {
                    activeIndex = -1
                    return false
                }
                // Stops a scrolling parent from taking over the gesture mid-drag. It is released
                // again on ACTION_UP or ACTION_CANCEL.
                parent?.requestDisallowInterceptTouchEvent(true)
                lastX = event.x
                lastY = event.y
                dragStartSelection.set(selectionRects[activeIndex])
                invalidate()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (activeIndex < 0 || activeHandle == WmRegionSelectionTouchHelper.Handle.NONE) return false
                // lastX and lastY are set only on ACTION_DOWN, so this is the total offset of the
                // gesture. For example, down at (100, 200) and now at (130, 190) gives dx = 30 and
                // dy = -10, applied to dragStartSelection.
                val dx = event.x - lastX
                val dy = event.y - lastY
                val newSel = WmRegionSelectionTouchHelper.applyDrag(activeHandle, dragStartSelection, dx, dy)
                // The clamp keeps the rect inside displayRect before it is stored.
                selectionRects[activeIndex].set(
                    WmSubtitleRegionCoordUtil.clampSelectionToDisplay(displayRect, newSel)
                )
                // Converting the clamped screen rect back keeps the stored region consistent with
                // what is drawn. The callback then fires on every move event, not only when the
                // drag ends.
                masks[activeIndex] = WmSubtitleRegionCoordUtil.selectionRectToNormalized(
                    displayRect, selectionRects[activeIndex]
                )
                notifyChanged()
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Ends the drag but keeps activeIndex, so the mask stays highlighted afterwards.
                parent?.requestDisallowInterceptTouchEvent(false)
                activeHandle = WmRegionSelectionTouchHelper.Handle.NONE
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
