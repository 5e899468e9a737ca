package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName as JsonKey

/** 源语言：语言码与显示名 */
data class WmGhostImageSrcLang(
    @field:JsonKey("code") val code: String? = null,
    @field:JsonKey("label") val label: String? = null,
) {
    fun resolvedCode(): String =
        code?.trim().orEmpty()

    /**
     * A blank or missing label falls back to the trimmed code.
     */
    fun resolvedLabel(): String =
        label?.trim().orEmpty().ifBlank { resolvedCode() }
}
