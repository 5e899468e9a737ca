/*
 * Holds one pay-per-use SKU as parsed by Gson. Pricing reads only skuType, unitQuantity and
 * unitPriceFen, and treats a null in each as no match, one unit and zero fen respectively.
 */
package com.jm.qsy.bean.wm

import com.google.gson.annotations.SerializedName

data class WmPayPerUseSkuDto(
    val catalogId: Int = 0,
    val code: String? = null,
    val displayName: String? = null,
    val skuType: String? = null,
    val unitName: String? = null,
    @field:SerializedName("unitQuantity")
    val unitQuantity: Double? = null,
    val stepMin: Double? = null,
    val unitPriceFen: Int? = null,
    val skuDescription: String? = null,
    val unitPriceDisplay: String? = null,
    val totalSummaryTemplate: String? = null,
    val remark: String? = null,
)
