/*
 * Holds a server-built retention quote read by Gson, plus two helpers that check it and shape it
 * for ordering. isEnabled needs the flag and a positive catalog id and fen amount, while
 * orderQuantity turns the quoted quantity into a whole order count.
 */
package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * 服务端生成的留存报价。
 *
 * @param scene `VIDEO` / `IMAGE`
 * @param processType 处理类型
 * @param quantity 报价计算时所用数量
 */
data class WmRetentionQuoteDto(
    @field:SerializedName("enabled") val enabled: Boolean? = null,
    @field:SerializedName("scene") val scene: String? = null,
    @field:SerializedName("processType") val processType: String? = null,
    @field:SerializedName("quantity") val quantity: BigDecimal? = null,
    @field:SerializedName("catalogId") val catalogId: Int? = null,
    @field:SerializedName("amountFen") val amountFen: Int? = null,
    @field:SerializedName("amountYuan") val amountYuan: String? = null,
    @field:SerializedName("dialogTitle") val dialogTitle: String? = null,
    @field:SerializedName("dialogMessage") val dialogMessage: String? = null,
    @field:SerializedName("positiveButton") val positiveButton: String? = null,
    @field:SerializedName("negativeButton") val negativeButton: String? = null,
    @field:SerializedName("message") val message: String? = null,
) {
    /**
     * A missing or non-positive catalogId or amountFen disables the quote even when enabled is
     * true.
     */
    fun isEnabled(): Boolean =
        enabled == true && catalogId != null && catalogId > 0 && amountFen != null && amountFen > 0

    /** 下单数量：正数向上取整为整数，否则为 null */
    fun orderQuantity(): java.math.BigDecimal? {
        val q = quantity ?: return null
        if (q <= java.math.BigDecimal.ZERO) return null
        // Rounds up, so 2.1 becomes 3 and 2.0 stays 2.
        return q.setScale(0, java.math.RoundingMode.CEILING)
    }
}
