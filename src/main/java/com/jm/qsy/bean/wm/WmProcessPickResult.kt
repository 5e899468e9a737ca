/*
 * Converts the string returned by the watermark processing-method picker to and from a typed
 * result. decode turns a value prefixed with pro: into a VIDEO_PRO result that carries the pro
 * engine and the mode after the prefix. Any other value becomes a basic result whose type is the
 * trimmed value. encode reverses this, choosing its form through isPro.
 */
package com.jm.qsy.bean.wm

/**
 * 水印「选择处理方式」返回值。
 * 基础处理直接为处理类型（如 `VIDEO_SUBTITLE_ERASE` / `VIDEO_MOVING_ERASE`）；
 * 专业处理编码为 `pro:FULL_ERASE` / `pro:REGION_ERASE` / `pro:SHORT_VIDEO`。
 */
data class WmProcessPickResult(
    val processType: String,
    val eraseEngine: String = ERASE_BASIC,
    val proMode: String? = null,
) {
    companion object {
        const val ERASE_BASIC = "basic"
        const val ERASE_PRO = "pro"

        const val PROCESS_VIDEO_PRO = "VIDEO_PRO"

        const val PRO_FULL_ERASE = "FULL_ERASE"
        const val PRO_REGION_ERASE = "REGION_ERASE"
        const val PRO_SHORT_VIDEO = "SHORT_VIDEO"

        private const val PREFIX = "pro:"

        fun decode(raw: String): WmProcessPickResult {
            val value = raw.trim()
            if (value.startsWith(PREFIX)) {
                val mode = value.removePrefix(PREFIX).trim()
                return WmProcessPickResult(
                    processType = PROCESS_VIDEO_PRO,
                    eraseEngine = ERASE_PRO,
                    proMode = mode,
                )
            }
            return WmProcessPickResult(processType = value, eraseEngine = ERASE_BASIC)
        }

        fun encode(result: WmProcessPickResult): String =
            if (result.isPro) {
                "$PREFIX${result.proMode}"
            } else {
                result.processType
            }
    }

    /**
     * A pro engine with a blank mode does not count as pro, so encode then writes processType,
     * such as VIDEO_PRO, without the pro: prefix.
     */
    val isPro: Boolean get() = eraseEngine == ERASE_PRO && !proMode.isNullOrBlank()
}
