/*
 * Narrows a storefront payload to one display mode: filter() drops pay-per-use SKUs and comparison
 * rows not meant for that mode and returns a copy with all other fields unchanged. SKUs are
 * matched by type ignoring case or by exact code.
 */
package com.jm.qsy.bean.wm

/**
 * 幽灵剪辑模式只保留视频时长 / 图片计次的按次商品；普通模式排除视频时长商品。
 */
object WmBillingStorefrontFilter {

    const val SKU_VIDEO_MINUTES = "VIDEO_MINUTES"
    const val SKU_IMAGE_COUNT = "IMAGE_COUNT"

    /** 对比表行的 processType：VIDEO_UNIFIED、IMAGE_WATERMARK */
    private const val PT_VIDEO_UNIFIED = "VIDEO_UNIFIED"
    private const val PT_IMAGE = "IMAGE_WATERMARK"

    const val CODE_SKU_VIDEO_MIN = "SKU_VIDEO_MIN"
    const val CODE_SKU_IMG_ONE = "SKU_IMG_ONE"

    fun filter(
        dto: WmBillingStorefrontDto,
        ghostcut: Boolean,
    ): WmBillingStorefrontDto {
        val sku = dto.payPerUseSkus.filter { includePayPerUse(it, ghostcut) }
        // A null template gives an empty row list here and stays null in the returned copy.
        val compare = dto.compareTemplate?.rows ?: emptyList()
        val newRows = compare.filter { includeCompareRow(it.processType, ghostcut) }
        return dto.copy(
            payPerUseSkus = sku,
            compareTemplate = dto.compareTemplate?.copy(rows = newRows),
        )
    }

    private fun includePayPerUse(sku: WmPayPerUseSkuDto, ghostcut: Boolean): Boolean {
        // Null becomes an empty string, so a SKU with neither type nor code fails in ghostcut mode
        // but passes in normal mode.
        val t = sku.skuType?.trim().orEmpty()
        val code = sku.code?.trim().orEmpty()
        return if (ghostcut) {
            t.equals(SKU_VIDEO_MINUTES, ignoreCase = true) ||
                t.equals(SKU_IMAGE_COUNT, ignoreCase = true) ||
                code == CODE_SKU_VIDEO_MIN ||
                code == CODE_SKU_IMG_ONE
        } else {
            !t.equals(SKU_VIDEO_MINUTES, ignoreCase = true) && code != CODE_SKU_VIDEO_MIN
        }
    }

    private fun includeCompareRow(
        processType: String?,
        ghostcut: Boolean,
    ): Boolean {
        val pt = processType?.trim().orEmpty()
        // Rows without a processType are dropped in both modes.
        if (pt.isEmpty()) return false
        return if (ghostcut) {
            pt == PT_VIDEO_UNIFIED || pt == PT_IMAGE
        } else {
            pt != PT_VIDEO_UNIFIED
        }
    }
}
