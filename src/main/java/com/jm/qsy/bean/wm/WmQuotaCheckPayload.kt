/*
 * Holds a quota check result read through Gson, with every field nullable so absent JSON keys stay
 * null, plus a helper choosing which deny code to report.
 */
package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

/** 配额检查结果 */
data class WmQuotaCheckPayload(
    @SerializedName("allowed")
    val allowed: Boolean? = null,
    @SerializedName("denyCode")
    val denyCode: String? = null,
    @SerializedName("denyMessage")
    val denyMessage: String? = null,
    @SerializedName("reason")
    val reason: String? = null,
    @SerializedName("videoBillingMode")
    val videoBillingMode: String? = null,
    @SerializedName("imageBillingMode")
    val imageBillingMode: String? = null,
) {
    /** 优先返回去空白后的 `denyCode`，为空时回退到 `reason` */
    fun effectiveDenyCode(): String? {
        // A whitespace-only denyCode such as "  " becomes null here, so it falls through to
        // reason.
        val d = denyCode?.trim()?.takeIf { it.isNotEmpty() }
        if (d != null) return d
        // Yields null when both fields are null or blank.
        return reason?.trim()?.takeIf { it.isNotEmpty() }
    }
}
