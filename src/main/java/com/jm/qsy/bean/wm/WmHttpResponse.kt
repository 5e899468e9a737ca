/*
 * Wraps a response's code, message and payload, and judges success from the code alone.
 */
package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/** `code` `message` `data` 标准包装 */
data class WmHttpResponse<T>(
    @field:SerializedName("code") var code: String? = null,
    @field:SerializedName("message") var message: String? = null,
    @field:SerializedName("data") var data: T? = null,
) {
    /**
     * The code is trimmed first, so " 0 " or "ok" in any case counts as success, while a null code
     * fails.
     */
    fun isSuccess(): Boolean =
        code?.trim().orEmpty().let { c -> c == "0" || c.equals("OK", ignoreCase = true) }
}
