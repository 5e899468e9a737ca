/*
 * Overlays finger annotations on an image, keeping the strokes in an offscreen bitmap the same
 * size as the view and remembering them per page. In DRAW mode a touch builds a smoothed path. A
 * pen stroke is previewed in onDraw and painted into the bitmap when the finger lifts, while an
 * eraser stroke clears the bitmap as it moves. Finished strokes go into the page map and a flat
 * list. Undo and recover move strokes between the page list and the page's undone list, then
 * repaint the page from what remains. In DRAW and LASER modes the scaled touch points are sent to
 * the listener, and in SHOW mode a horizontal drag becomes a tap or a page turn. onSizeChanged has
 * to run before anything touches mBitmap or mCanvas, because both are lateinit.
 */
package com.jm.qsy.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.jm.qsy.bean.GraffitiPath
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmOverloads

/**
 *  标注视图：支持画笔、橡皮擦、激光笔及翻页手势。
 */
class AnnotationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Holds the finished strokes of the current page only; other pages live in mPathMap and are
     * repainted onto it by setCurrentDraw.
     */
    lateinit var mBitmap: Bitmap
    lateinit var mCanvas: Canvas
    private var mOnAnnotationSlideListener: OnAnnotationSlideListener? = null
    /**
     * The stroke being drawn right now; it is copied into a GraffitiPath and then reset when the
     * finger lifts in DRAW mode.
     */
    var mCurrPath: Path
    private var mMode = AnnotationMode.Pen
    /**
     * Page index to finished strokes in drawing order. The order matters on replay, because an
     * eraser stroke only clears what was painted before it.
     */
    private val mPathMap = ConcurrentHashMap<Int, MutableList<GraffitiPath>>()
    /**
     * Every finished stroke from all pages in creation order. undo leaves strokes here, and only
     * clear() empties it.
     */
    private val mPathList: MutableList<GraffitiPath> = ArrayList()
    /**
     * Per-page stack of undone strokes; a new stroke on that page empties it, so recover only
     * works until the next stroke.
     */
    private val mUndoneMap = ConcurrentHashMap<Int, MutableList<GraffitiPath>>()
    var mEraserPaint: Paint
    var mPaint: Paint

    /**
     * Colour chosen for new strokes; mPaint.color is set back to it after each replay changes the
     * paint colour.
     */
    private var mPaintColor = PEN_DISPLAY_COLOR
    /**
     * X where the finger went down, compared with the lift X in SHOW mode to tell a tap from a
     * swipe.
     */
    private var mDownX = 0f
    private var mCurrentPage = 0
    var mCurrentType = AnnotationType.SHOW
    private var mLastX = 0f
    private var mLastY = 0f
    private var mDrawLastX = 0
    private var mDrawLastY = 0
    lateinit var rect: Rect
    /**
     * Multipliers applied to view coordinates before they reach onDrawLine; both start at 0, so
     * the listener gets 0,0 until setRatio is called. With a ratio of 2.4, x = 400 is sent as 960.
     */
    private var widthRatio = 0f
    private var heightRatio = 0f
    /**
     * Draws the image first, then the stroke bitmap stretched into rect (the view bounds). In pen
     * mode it also draws the live path, since that is not yet in the bitmap.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawBitmap(mBitmap, null, rect, null)
        if (mMode == AnnotationMode.Pen) {
            canvas.drawPath(mCurrPath, mPaint)
        }
    }

    /**
     * Keeps a 4:3 shape when only one side is exact: an exact height of 600 gives a width of 800,
     * and an exact width of 800 gives a height of 600. Integer division rounds down, so 601 * 4 /
     * 3 gives 801. If both sides or neither are exact, the specs pass through unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        val modeW = MeasureSpec.getMode(widthMeasureSpec)
        val modeH = MeasureSpec.getMode(heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (modeW != MeasureSpec.EXACTLY) {
            if (modeH == MeasureSpec.EXACTLY) {
                width = height * 4 / 3

                // 取View宽
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            }
        }
        if (modeW == MeasureSpec.EXACTLY) {
            if (modeH != MeasureSpec.EXACTLY) {
                val fW = width * 3 / 4
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(fW, MeasureSpec.EXACTLY)
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new empty bitmap replaces the old one, so strokes drawn before a resize show again
        // only after setCurrentDraw replays them.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        rect = Rect(0, 0, w, h)
        mCanvas = Canvas(mBitmap)
        mCanvas.drawColor(Color.TRANSPARENT)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets a disabled view pass its touches on to its parents.
        if (!isEnabled) {
            return false
        }
        val action = event.actionMasked
        var mTouchX = event.x
        var mTouchY = event.y
        // Clamps the touch point into the view, so -12 becomes 0 and the values sent range from 0
        // to width * widthRatio.
        if (mTouchX < 0) {
            mTouchX = 0f
        } else if (mTouchX > width) {
            mTouchX = width.toFloat()
        }
        if (mTouchY < 0) {
            mTouchY = 0f
        } else if (mTouchY > height) {
            mTouchY = height.toFloat()
        }
        // Only ACTION_DOWN, MOVE and UP are handled below; events for other pointers match no
        // branch and are still consumed.
        val eventId = event.getPointerId(event.actionIndex)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                mDownX = mTouchX
                mLastX = mTouchX
                mLastY = mTouchY
                if (mCurrentType == AnnotationType.DRAW) {
                    mCurrPath.moveTo(mTouchX, mTouchY)
                }
                if (mCurrentType == AnnotationType.DRAW || mCurrentType == AnnotationType.LASER) {
                    if (mOnAnnotationSlideListener != null) {
                        // The action codes 0, 2 and 1 used here equal MotionEvent.ACTION_DOWN,
                        // ACTION_MOVE and ACTION_UP.
                        mOnAnnotationSlideListener!!.onDrawLine(0, eventId, mTouchX * widthRatio, mTouchY * heightRatio)
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (mCurrentType == AnnotationType.DRAW || mCurrentType == AnnotationType.LASER) {
                    if (mOnAnnotationSlideListener != null) {
                        mOnAnnotationSlideListener!!.onDrawLine(2, eventId, mTouchX * widthRatio, mTouchY * heightRatio)
                    }
                }
                if (mCurrentType == AnnotationType.DRAW) {
                    // Uses the previous sample as the control point and the midpoint as the end
                    // point. For a last point (100,100) and a touch at (120,110), the curve ends
                    // at (110,105).
                    mCurrPath.quadTo(mLastX, mLastY, (mTouchX + mLastX) / 2, (mTouchY + mLastY) / 2)
                    if (mMode == AnnotationMode.Pen) {
                        // The pen stroke is shown by onDraw and goes into the bitmap once on
                        // ACTION_UP.
                    } else {
                        // The eraser paint has alpha 0 and uses DST_IN, so the bitmap under the
                        // path becomes transparent. The whole path so far is drawn again on every
                        // move.
                        mCanvas.drawPath(mCurrPath, mEraserPaint)
                    }
                    invalidate()
                    mLastX = mTouchX
                    mLastY = mTouchY
                }
            }
            MotionEvent.ACTION_UP -> {
                if (mCurrentType == AnnotationType.DRAW || mCurrentType == AnnotationType.LASER) {
                    if (mOnAnnotationSlideListener != null) {
                        mOnAnnotationSlideListener!!.onDrawLine(1, eventId, mTouchX * widthRatio, mTouchY * heightRatio)
                    }
                }
                if (mCurrentType == AnnotationType.DRAW) {
                    if (mMode == AnnotationMode.Pen) {
                        mCanvas.drawPath(mCurrPath, mPaint)
                    }
                    // Stores a copy of the path, so resetting mCurrPath below leaves the saved
                    // stroke intact. The stroke records the colour and mode but not the stroke
                    // width.
                    val path = GraffitiPath(mPaintColor, Path(mCurrPath), mMode)
                    if (mPathMap[mCurrentPage] == null) {
                        mPathMap[mCurrentPage] = ArrayList()
                    }
                    mPathMap[mCurrentPage]?.add(path)
                    mPathList.add(path)
                    // A new stroke drops this page's redo history.
                    mUndoneMap[mCurrentPage]?.clear()
                    mCurrPath.reset()
                } else if (mCurrentType == AnnotationType.SHOW) {
                    // Uses dx = up X minus down X. A dx of exactly 0 is a tap, over 50 goes to
                    // PREVIOUS, and under -50 goes to NEXT; dragging from 300 to 230 gives -70,
                    // which is NEXT. A dx of 30 does nothing.
                    if (mTouchX - mDownX == 0f) {
                        if (mOnAnnotationSlideListener != null) {
                            mOnAnnotationSlideListener!!.onClick()
                        }
                    } else if (mTouchX - mDownX > 50) {
                        if (mOnAnnotationSlideListener != null) {
                            mOnAnnotationSlideListener!!.slidePage(AnnotationSlide.PREVIOUS)
                        }
                    } else if (mTouchX - mDownX < -50) {
                        if (mOnAnnotationSlideListener != null) {
                            mOnAnnotationSlideListener!!.slidePage(AnnotationSlide.NEXT)
                        }
                    }
                }
            }
        }
        // Returns true for every enabled event so the later MOVE and UP events keep arriving.
        return true
    }

    init {
        this.isDrawingCacheEnabled = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        mPaintColor = PEN_DISPLAY_COLOR
        mPaint = Paint()
        mPaint.apply {
            isAntiAlias = true
            isDither = true
            color = mPaintColor
            // Takes the alpha from the colour's top byte, which is 64 of 255 for
            // PEN_DISPLAY_COLOR.
            alpha = mPaintColor ushr 24 and 0xff
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 50f
        }
        mEraserPaint = Paint().apply {
            alpha = 0
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            isAntiAlias = true
            isDither = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeWidth = 50f
        }
        mCurrPath = Path()
    }

    /**
     * 生成黑色背景、白色笔迹的 Mask 位图，并缩放到指定尺寸。
     */
    fun buildMaskBitmap(outW: Int, outH: Int): Bitmap {
        // This repaints the shared bitmap in white; the current page and pen color are restored
        // after the copy.
        prepareForMaskExport()
        // Bitmap.createBitmap throws on a zero or negative size, so each side is kept at 1 or
        // more.
        val w = outW.coerceAtLeast(1)
        val h = outH.coerceAtLeast(1)
        val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val cv = Canvas(bmp)
        cv.drawColor(Color.BLACK)
        if (::mBitmap.isInitialized && width > 0 && height > 0) {
            // Scales the whole view-sized stroke bitmap into the output, so white strokes land on
            // a black background.
            cv.drawBitmap(mBitmap, Rect(0, 0, width, height), Rect(0, 0, w, h), null)
        }
        setCurrentDraw(mCurrentPage)
        return bmp
    }

    /**
     * 用白色重绘 [mPathList] 中的全部笔迹（橡皮擦路径使用擦除画笔）。
     */
    fun prepareForMaskExport() {
        val cv = mCanvas
        cv.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // Full white is used for every pen stroke whatever colour it recorded; the strokes are
        // drawn at the current stroke width.
        mPaint.color = Color.WHITE
        // Replays strokes from every page, not only the current one; undone strokes stay out.
        mPathList.filter { p -> mPathMap.values.any { it.contains(p) } }.forEach {
            if (it.mode == AnnotationMode.Eraser) {
                cv.drawPath(it.path, mEraserPaint)
            } else {
                cv.drawPath(it.path, mPaint)
            }
        }
        invalidate()
    }

    fun recover() {
        val paths = mPathMap[mCurrentPage]
        // Puts back the stroke most recently undone on this page, then repaints the page.
        val undone = mUndoneMap[mCurrentPage]
        // Nothing happens when the page has no list or nothing has been undone.
        if (paths != null && undone != null && undone.isNotEmpty()) {
            paths.add(undone.removeAt(undone.size - 1))
            mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            paths.forEach {
                if (it.mode == AnnotationMode.Eraser) {
                    mCanvas.drawPath(it.path, mEraserPaint)
                } else {
                    // Replays pen strokes in PEN_DISPLAY_COLOR rather than each stroke's recorded
                    // colour; setCurrentDraw uses the recorded colour.
                    mPaint.color = PEN_DISPLAY_COLOR
                    mCanvas.drawPath(it.path, mPaint)
                }
            }
            mPaint.color = mPaintColor
            invalidate()
        }
    }

    /**
     * Switches pages by clearing the shared bitmap and replaying that page's strokes, creating an
     * empty list for a page seen for the first time.
     */
    fun setCurrentDraw(currentDraw: Int) {
        mCurrentPage = currentDraw
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        if (mPathMap[currentDraw] == null) {
            mPathMap[currentDraw] = ArrayList()
        }
        val pathList = mPathMap[currentDraw]
        if (pathList != null && pathList.size > 0) {
            for (path in pathList) {
                // Also runs for eraser strokes, where it has no effect because those use
                // mEraserPaint.
                mPaint.color = path.color
                // Here a stroke is drawn with the eraser paint when its mode is the eraser.
                if (path.mode == AnnotationMode.Eraser) {
                    mCanvas.drawPath(path.path, mEraserPaint)
                } else {
                    mCanvas.drawPath(path.path, mPaint)
                }
            }
        }
        mPaint.color = mPaintColor
        invalidate()
    }

    fun setCurrentType(mAnnotationType: AnnotationType) {
        mCurrentType = mAnnotationType
    }

    fun setOnAnnotationSlideListener(onAnnotationSlideListener: OnAnnotationSlideListener?) {
        mOnAnnotationSlideListener = onAnnotationSlideListener
    }

    /**
     * Affects only new strokes; finished strokes keep their recorded colour when a page is
     * replayed.
     */
    fun setPenColor(color: Int) {
        mPaintColor = color
        mPaint.color = color
    }

    fun undo() {
        val paths = mPathMap[mCurrentPage]
        if (paths != null && paths.size > 0) {
            // Removes the stroke only from the page list. mPathList keeps it, and the page's
            // undone list lets recover restore it.
            mUndoneMap.getOrPut(mCurrentPage) { ArrayList() }.add(paths.removeAt(paths.size - 1))
            // Repaints the page from the strokes left after the removal.
            mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            paths.forEach {
                if (it.mode == AnnotationMode.Eraser) {
                    mCanvas.drawPath(it.path, mEraserPaint)
                } else {
                    mPaint.color = PEN_DISPLAY_COLOR
                    mCanvas.drawPath(it.path, mPaint)
                }
            }
            mPaint.color = mPaintColor
            invalidate()
        }
    }

    fun setMode(mode: AnnotationMode) {
        mMode = mode
    }

    fun setRatio(widthRatio: Float, heightRatio: Float) {
        this.widthRatio = widthRatio
        this.heightRatio = heightRatio
    }

    /**
     * Strokes store no width, so a new width also changes how earlier strokes look when they are
     * replayed.
     */
    fun setStrokeWidth(width: Float) {
        mPaint.strokeWidth = width
        mEraserPaint.strokeWidth = width
    }

    fun clear() {
        // Empties every page's list but keeps the page keys.
        for ((_, value) in mPathMap.entries) {
            value.clear()
        }
        mPathList.clear()
        mUndoneMap.clear()
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        invalidate()
    }

    fun getCurrentType(): AnnotationType? {
        return mCurrentType
    }

    val isDrawType: Boolean
        get() = mCurrentType == AnnotationType.DRAW
    val isLaserType: Boolean
        get() = mCurrentType == AnnotationType.LASER
    val isShowType: Boolean
        get() = mCurrentType == AnnotationType.SHOW

    /**
     * FOCUS matches none of the branches in onTouchEvent; touches in that mode only update the
     * down and last positions.
     */
    enum class AnnotationType {
        DRAW, SHOW, LASER, FOCUS
    }

    enum class AnnotationSlide {
        NEXT, PREVIOUS
    }

    enum class AnnotationMode {
        Pen, Eraser
    }

    /**
     * 标注事件
     */
    interface OnAnnotationSlideListener {
        /**
         * Fired in SHOW mode when the finger lifts at the same X where it went down.
         */
        fun onClick()
        fun slidePage(slideType: AnnotationSlide)

        /**
         * 标注事件监听
         *
         * @param action    当前事件(down, move, up)
         * @param eventId   事件id
         * @param x         x坐标
         * @param y         y坐标
         */
        fun onDrawLine(action: Int, eventId: Int, x: Float, y: Float)
    }

    companion object {
        /**
         * Default pen colour, used for both new strokes and undo/recover replays.
         */
        private const val PEN_DISPLAY_COLOR = 0x40FFEB3B
    }
}
