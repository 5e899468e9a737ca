/*
 * Appends text and spans exactly that range with a ClickableSpan. The span calls onClick and draws
 * the text in the given color, underlined unless isUnderline is false.
 */
package com.common.frame.extension

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorRes

/**
 * 追加可点击文字，TextView 需设置 LinkMovementMethod（见 setSpannedString）
 */
fun SpannableStringBuilder.appendClickable(
    text: String,
    @ColorRes color: Int,
    isUnderline: Boolean = true,
    onClick: () -> Unit
): SpannableStringBuilder {
    // The start is recorded before appending, so the span covers only the new text.
    val start = length
    append(text)
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            onClick()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = getColor(color)
            ds.isUnderlineText = isUnderline
        }
    }, start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
