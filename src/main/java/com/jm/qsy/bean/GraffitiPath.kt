package com.jm.qsy.bean

import android.graphics.Path
import com.jm.qsy.widget.AnnotationView

/**
 * 涂抹画板上的一笔：画笔颜色、路径与模式（画笔 / 橡皮擦）。
 */
data class GraffitiPath(
    val color: Int,
    val path: Path,
    val mode: AnnotationView.AnnotationMode,
)
