package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName as JsonField
import java.math.BigDecimal

/**
 * 服务端生成的留存报价。
 *
 * @param scene `VIDEO` / `IMAGE`
 * @param processType 处理类型
 * @param quantity 报价计算时所用数量
 */
data class WmRetentionQuoteDto(
    @field:JsonField("enabled") val enabled: Boolean? = null,
    @field:JsonField("scene") val scene: String? = null,
    @field:JsonField("processType") val processType: String? = null,
    @field:JsonField("quantity") val quantity: BigDecimal? = null,
    @field:JsonField("catalogId") val catalogId: Int? = null,
    @field:JsonField("amountFen") val amountFen: Int? = null,
    @field:JsonField("amountYuan") val amountYuan: String? = null,
    @field:JsonField("dialogTitle") val dialogTitle: String? = null,
    @field:JsonField("dialogMessage") val dialogMessage: String? = null,
    @field:JsonField("positiveButton") val positiveButton: String? = null,
    @field:JsonField("negativeButton") val negativeButton: String? = null,
    @field:JsonField("message") val message: String? = null,
) {
    /**
     * Null fields count as disabled; catalog id and amount in fen must both be positive.
     */
    fun isEnabled(): Boolean =
        enabled == true && catalogId != null && catalogId > 0 && amountFen != null && amountFen > 0

    /** 下单数量：正数向上取整为整数，否则为 null */
    fun orderQuantity(): java.math.BigDecimal? {
        val q = quantity ?: return null
        // Missing, zero or negative quantities give null instead of an order for zero.
        if (q <= java.math.BigDecimal.ZERO) return null
        // Rounds up to a whole unit, e.g. 2.1 becomes 3 and 3.0 stays 3.
        return q.setScale(0, java.math.RoundingMode.CEILING)
    }
}
