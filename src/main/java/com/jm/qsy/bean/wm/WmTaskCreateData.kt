/*
 * Holds the Gson-mapped data of a create-task response.
 */
package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/**
 * 创建任务 data：优先取 taskNo，否则取 taskIds 中首个非空项。
 */
data class WmTaskCreateData(
    @SerializedName("taskNo") val taskNo: String? = null,
    @SerializedName("taskIds") val taskIds: List<String>? = null,
    @SerializedName("reused") val reused: Boolean? = null,
) {
    /**
     * For example, taskNo "  " with taskIds ["", " a1 "] gives "a1"; it is null when neither field
     * has a non-blank value.
     */
    fun resolvedTaskNo(): String? =
        taskNo?.trim()?.takeIf { it.isNotEmpty() }
            ?: taskIds?.firstOrNull { !it.isNullOrBlank() }?.trim()?.takeIf { it.isNotEmpty() }
}
