package com.jm.qsy.bean.wm

/**
 * inpaint 选区 masks 经 Intent 传递时使用的 extra key。
 */
object WmInpaintMaskIntentExtras {

    /** masks 的 JSON 字符串。 */
    const val MASKS_JSON = "wmInpaintMasksJson"

    /** Boolean：是否带有 masks。 */
    const val HAS_MASKS = "wmInpaintHasMasks"
}
