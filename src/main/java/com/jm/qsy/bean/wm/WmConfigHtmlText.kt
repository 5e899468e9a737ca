/*
 * Renders trimmed stored HTML via HtmlCompat compact mode; null or blank input returns an empty
 * string.
 */
package com.jm.qsy.bean.wm

import androidx.core.text.HtmlCompat

/**
 * 后台保存的文案为 **HTML**；应用内展示前转成可显示的文本。
 */
object WmConfigHtmlText {
    fun toDisplayText(raw: String?): CharSequence {
        val t = raw?.trim().orEmpty()
        if (t.isEmpty()) return ""
        return HtmlCompat.fromHtml(t, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}
