/*
 * Prices pay-per-use jobs: a process type maps to a SKU type (differently in ghostcut mode), the
 * first SKU of that type is picked, and a billable quantity becomes an amount in fen. Quote holds
 * the SKU, quantity and amount, with the amount also shown in yuan. Both quote methods return null
 * when no SKU matches or the amount is not positive.
 */
package com.jm.qsy.bean.wm

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 按次计费报价（G 模式与非 G 的 SKU 类型映射不同）。
 */
object WmPayPerUsePricing {

    data class Quote(
        val sku: WmPayPerUseSkuDto,
        val quantity: Int,
        val amountFen: Int,
    ) {
        val amountYuan: String get() = formatYuan(amountFen)
    }

    /**
     * Only the DTO side is trimmed. Matching ignores case, a null skuType never matches, and when
     * there are duplicates the first in list order wins.
     */
    fun pickSku(skus: List<WmPayPerUseSkuDto>, skuType: String): WmPayPerUseSkuDto? =
        skus.firstOrNull { dto ->
            skuType.equals(dto.skuType?.trim(), ignoreCase = true)
        }

    /** G 模式：去字幕/去标/动态擦除=VIDEO_MINUTES；非 G：去字幕=SUBTITLE_MINUTES，去标=LOGO_MINUTES */
    fun skuTypeForProcessType(processType: String?, ghostcut: Boolean): String? {
        val pt = processType?.trim()?.uppercase() ?: return null
        return if (ghostcut) {
            when (pt) {
                "VIDEO_SUBTITLE_ERASE", "VIDEO_MOVING_ERASE", "VIDEO_LOGO_ERASE" -> SKU_VIDEO_MINUTES
                "IMAGE", "IMAGE_WATERMARK" -> SKU_IMAGE_COUNT
                else -> null
            }
        } else {
            // Without ghostcut there is no SKU for VIDEO_MOVING_ERASE, so it yields null.
            when (pt) {
                "VIDEO_SUBTITLE_ERASE" -> SKU_SUBTITLE_MINUTES
                "VIDEO_LOGO_ERASE" -> SKU_LOGO_MINUTES
                "IMAGE", "IMAGE_WATERMARK" -> SKU_IMAGE_COUNT
                else -> null
            }
        }
    }

    fun quoteVideo(
        skus: List<WmPayPerUseSkuDto>,
        processType: String,
        durationsSec: List<Int>,
        ghostcut: Boolean = WmApiModelHolder.isGhostcut(),
    ): Quote? {
        val type = skuTypeForProcessType(processType, ghostcut) ?: return null
        val sku = pickSku(skus, type) ?: return null
        // Fractional minutes are rounded up and zero becomes one, e.g. 2.1 minutes bills as 3.
        val rawMinutes = WmQuotaEvaluator.totalMinutesNeeded(durationsSec)
            .setScale(0, RoundingMode.CEILING)
            .toInt()
            .coerceAtLeast(1)
        val qty = billableQuantityMinutes(rawMinutes)
        val fen = amountFenForLine(sku, qty)
        // A SKU with no unit price gives 0 fen, so no quote is returned.
        if (fen <= 0) return null
        return Quote(sku, qty, fen)
    }

    fun quoteImage(skus: List<WmPayPerUseSkuDto>, imageCount: Int): Quote? {
        val sku = pickSku(skus, SKU_IMAGE_COUNT) ?: return null
        val qty = billableQuantityImages(imageCount)
        val fen = amountFenForLine(sku, qty)
        if (fen <= 0) return null
        return Quote(sku, qty, fen)
    }

    /** 按计价单位数量向上取整后乘以单价（分）。 */
    fun amountFenForLine(sku: WmPayPerUseSkuDto, qty: Int): Int {
        if (qty <= 0) return 0
        val unitFen = sku.unitPriceFen ?: 0
        // Units are rounded up, e.g. qty 7 with unitQuantity 5.0 and unitPriceFen 300 gives
        // ceil(7/5)=2 units, so 600 fen.
        val uq = sku.unitQuantity?.takeIf { it > 0 } ?: 1.0
        return BigDecimal.valueOf(qty.toLong())
            .divide(BigDecimal.valueOf(uq), 0, RoundingMode.CEILING)
            .multiply(BigDecimal.valueOf(unitFen.toLong()))
            .toInt()
    }

    fun billableQuantityMinutes(totalMinutes: Int): Int =
        totalMinutes.coerceAtLeast(1)

    fun billableQuantityImages(imageCount: Int): Int =
        imageCount.coerceAtLeast(1)

    fun formatYuan(fen: Int): String {
        val y = fen / 100.0
        // Whole yuan amounts print without decimals: 1200 fen gives "12" and 1250 fen gives
        // "12.50", with the separator following the default locale.
        return if (y == y.toInt().toDouble()) y.toInt().toString() else String.format("%.2f", y)
    }

    const val SKU_VIDEO_MINUTES = "VIDEO_MINUTES"
    const val SKU_SUBTITLE_MINUTES = "SUBTITLE_MINUTES"
    const val SKU_LOGO_MINUTES = "LOGO_MINUTES"
    const val SKU_IMAGE_COUNT = "IMAGE_COUNT"
}
