package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * 创建任务 data：优先取 taskNo，否则取 taskIds 中首个非空项。
 */
data class WmTaskCreateData(
    @JsonFieldName("taskNo") val taskNo: String? = null,
    @JsonFieldName("taskIds") val taskIds: List<String>? = null,
    @JsonFieldName("reused") val reused: Boolean? = null,
) {
    /**
     * A whitespace-only taskNo falls through. Example: taskNo " " with taskIds ["", " a1 "] gives
     * "a1"; with no usable value the result is null.
     */
    fun resolvedTaskNo(): String? =
        taskNo?.trim()?.takeIf { it.isNotEmpty() }
            ?: taskIds?.firstOrNull { !it.isNullOrBlank() }?.trim()?.takeIf { it.isNotEmpty() }
}
