/*
 * Holds a source language's code and its display label.
 */
package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/** 源语言：语言码与显示名 */
data class WmGhostImageSrcLang(
    @field:SerializedName("code") val code: String? = null,
    @field:SerializedName("label") val label: String? = null,
) {
    fun resolvedCode(): String =
        code?.trim().orEmpty()

    /**
     * A null or blank label falls back to the trimmed code, and if both are blank the result is an
     * empty string.
     */
    fun resolvedLabel(): String =
        label?.trim().orEmpty().ifBlank { resolvedCode() }
}
