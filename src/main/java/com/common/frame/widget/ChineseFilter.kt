/*
 * An input filter that drops CJK ideographs and full-width or CJK punctuation from text being
 * typed or pasted, and keeps every other character in order.
 */
package com.common.frame.widget

import android.text.InputFilter
import android.text.Spanned

/**
 * 过滤中文输入
 */
class ChineseFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val result = StringBuilder()
        // Example: typing "a中b" keeps "ab"; typing "abc" keeps all three, so null is returned.
        for (i in start until end) {
            if (!isChinese(source[i])) result.append(source[i])
        }
        // null keeps the input unchanged when nothing was removed.
        return if (result.length == end - start) null else result
    }

    private fun isChinese(c: Char): Boolean {
        val block = Character.UnicodeBlock.of(c)
        // Characters are classed by Unicode block, so full-width Latin letters and general
        // punctuation such as curly quotes are removed along with Chinese characters.
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ||
                block == Character.UnicodeBlock.GENERAL_PUNCTUATION
    }
}
