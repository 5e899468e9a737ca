/*
 * Tests pay-per-use pricing: mapping a process type to a SKU type per model, picking a SKU,
 * pricing a line in fen, formatting yuan, and quoting video and image batches. A line costs the
 * unit price in fen times the quantity divided by the SKU's unit size, rounded up to whole units.
 */
package com.jm.qsy.bean

import com.jm.qsy.bean.wm.WmPayPerUsePricing as P
import com.jm.qsy.bean.wm.WmPayPerUseSkuDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WmPayPerUsePricingTest {
    private fun sku(type: String?, unitQty: Double? = 10.0, fen: Int? = 990) =
        WmPayPerUseSkuDto(skuType = type, unitQuantity = unitQty, unitPriceFen = fen)

    @Test
    fun skuTypeDependsOnModel() {
        // With the ghostcut flag every video type maps to VIDEO_MINUTES; otherwise logo and
        // subtitle have their own SKUs and moving erase has none. Type names are trimmed and
        // case-blind.
        assertEquals("VIDEO_MINUTES", P.skuTypeForProcessType(" video_moving_erase ", true))
        assertEquals("VIDEO_MINUTES", P.skuTypeForProcessType("VIDEO_LOGO_ERASE", true))
        assertEquals("LOGO_MINUTES", P.skuTypeForProcessType("VIDEO_LOGO_ERASE", false))
        assertEquals("SUBTITLE_MINUTES", P.skuTypeForProcessType("VIDEO_SUBTITLE_ERASE", false))
        assertNull(P.skuTypeForProcessType("VIDEO_MOVING_ERASE", false))
        assertEquals("IMAGE_COUNT", P.skuTypeForProcessType("image_watermark", false))
        assertNull(P.skuTypeForProcessType(null, true))
        val a = sku(" logo_minutes ")
        // The first SKU whose type matches after trimming and ignoring case is returned, checked
        // by identity, ahead of the later exact match.
        assertSame(a, P.pickSku(listOf(sku(null), a, sku("LOGO_MINUTES")), "LOGO_MINUTES"))
    }

    @Test
    fun amountRoundsUnitsUp() {
        // 7 of a 5-unit SKU is 2 units, so 2 × 300 = 600; exactly 5 is one unit.
        assertEquals(600, P.amountFenForLine(sku("X", 5.0, 300), 7))
        assertEquals(300, P.amountFenForLine(sku("X", 5.0, 300), 5))
        // A missing or zero unit size counts as 1, so 7 × 300 = 2100.
        assertEquals(2100, P.amountFenForLine(sku("X", null, 300), 7))
        assertEquals(2100, P.amountFenForLine(sku("X", 0.0, 300), 7))
        assertEquals(0, P.amountFenForLine(sku("X", 5.0, 300), 0))
        // Whole yuan drop the decimals; other amounts keep two places.
        assertEquals(listOf("2", "1.50", "0.05", "0"), listOf(200, 150, 5, 0).map { P.formatYuan(it) })
    }

    @Test
    fun quotesBillWholeMinutesAndPictures() {
        val skus = listOf(sku("LOGO_MINUTES", 1.0, 100), sku("IMAGE_COUNT", 10.0, 590))
        // 61 s and 30 s: 2 + 1 minutes
        val q = P.quoteVideo(skus, "VIDEO_LOGO_ERASE", listOf(61, 30), ghostcut = false)!!
        // Quantity 3 at 100 fen a minute is 300 fen, shown as "3".
        assertEquals(3 to 300, q.quantity to q.amountFen)
        assertEquals("3", q.amountYuan)
        // An empty list still bills one minute.
        assertEquals(1, P.quoteVideo(skus, "VIDEO_LOGO_ERASE", emptyList(), ghostcut = false)!!.quantity)
        // The ghostcut mapping needs VIDEO_MINUTES, which skus lacks, so there is no quote.
        assertNull(P.quoteVideo(skus, "VIDEO_LOGO_ERASE", listOf(60), ghostcut = true))
        // A SKU without a price gives no quote.
        assertNull(P.quoteVideo(listOf(sku("LOGO_MINUTES", 1.0, null)), "VIDEO_LOGO_ERASE", listOf(60), ghostcut = false))
        // Images bill at least one picture, and 11 pictures need two packs of 10: 2 × 590 = 1180.
        assertEquals(1 to 590, P.quoteImage(skus, 0)!!.let { it.quantity to it.amountFen })
        assertEquals(11 to 1180, P.quoteImage(skus, 11)!!.let { it.quantity to it.amountFen })
        assertNull(P.quoteImage(listOf(sku("LOGO_MINUTES")), 1))
    }
}
