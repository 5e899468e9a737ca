/*
 * Holds optional display labels for the six processing tiers, named by the same keys the
 * pick-order lists use. labelForKey returns the trimmed label for a key, and splitDisplayLines
 * splits a label into a main line and a bracketed note.
 */
package com.jm.qsy.bean.wm

data class WmProcessPickLabels(
    val proShortVideo: String? = null,
    val proFullErase: String? = null,
    val proRegionErase: String? = null,
    val logo: String? = null,
    val subtitle: String? = null,
    val moving: String? = null,
) {
    fun proShortVideoOrNull(): String? = proShortVideo?.trim()?.takeIf { it.isNotEmpty() }
    fun proFullEraseOrNull(): String? = proFullErase?.trim()?.takeIf { it.isNotEmpty() }
    fun proRegionEraseOrNull(): String? = proRegionErase?.trim()?.takeIf { it.isNotEmpty() }
    fun logoOrNull(): String? = logo?.trim()?.takeIf { it.isNotEmpty() }
    fun subtitleOrNull(): String? = subtitle?.trim()?.takeIf { it.isNotEmpty() }
    fun movingOrNull(): String? = moving?.trim()?.takeIf { it.isNotEmpty() }
    /**
     * Keys must match exactly, including case. A blank label or an unknown key gives null.
     */
    fun labelForKey(key: String): String? =
        when (key) {
            "proShortVideo" -> proShortVideoOrNull()
            "proFullErase" -> proFullEraseOrNull()
            "proRegionErase" -> proRegionEraseOrNull()
            "logo" -> logoOrNull()
            "subtitle" -> subtitleOrNull()
            "moving" -> movingOrNull()
            else -> null
        }

    companion object {
        /** 选择项副文案颜色（ARGB）。 */
        const val PICK_SUB_TEXT_COLOR = 0xFF9EA5AF

        /**
         * 将一条档名拆为主文案与「(…)」备注，半角与全角括号均可，取最先出现的左括号。
         * 例：「隐藏logo(>10分钟视频默认)」→ 「隐藏logo」与「(>10分钟视频默认)」
         */
        fun splitDisplayLines(raw: String): Pair<String, String?> {
            val halfOpen = raw.indexOf('(')
            val fullOpen = raw.indexOf('（')
            val open = when {
                halfOpen < 0 -> fullOpen
                fullOpen < 0 -> halfOpen
                else -> minOf(halfOpen, fullOpen)
            }
            // An open index of 0 means the label begins with a bracket and has no main text, so
            // the whole string is kept.
            if (open <= 0) return raw to null
            // The close is the last bracket of the same width. For example, "A(b)(c)" gives "A"
            // and "(b)(c)".
            val close = if (raw[open] == '（') raw.lastIndexOf('）') else raw.lastIndexOf(')')
            // A missing close bracket, or one of the other width placed before the open, returns
            // the raw text unsplit.
            if (close <= open) return raw to null
            val main = raw.substring(0, open).trim()
            val sub = raw.substring(open, close + 1).trim()
            return if (main.isEmpty()) raw to null else main to sub
        }

    }
}
