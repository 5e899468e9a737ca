/*
 * Tests the free-trial preview cap and how freeTrial and freeTrialRuleHints combine in the upload
 * precheck and its denial message.
 */
package com.jm.qsy.bean

import com.jm.qsy.bean.wm.WmFreeTrialPreviewCap
import com.jm.qsy.bean.wm.WmQuotaEvaluator
import com.jm.qsy.bean.wm.WmQuotaPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WmFreeTrialTest {
    @Test
    fun previewIsHalfTheVideo() {
        // Negative and zero durations cap at 0, and halving rounds down: 10001 ms gives 5000 ms.
        assertEquals(listOf(0L, 0L, 5000L, 5000L), listOf(-5L, 0L, 10_000L, 10_001L).map { WmFreeTrialPreviewCap.capMs(it) })
        // The save overlay mark for 10001 ms is the same 5000 ms as the cap.
        assertEquals(5000L, WmFreeTrialPreviewCap.saveOverlayMarkMs(10_001L))
    }

    /** freeTrial wins whenever it is sent; the rule hints stand in only when it is missing. */
    @Test
    fun ruleHintsOnlyFillAMissingFreeTrial() {
        val hintsOnly = WmQuotaPayload(apiModel = "aliyun", freeTrialRuleHints = Q.trials(logo = 1))
        assertTrue(WmQuotaEvaluator.videoUploadPrecheckByUserTier(hintsOnly, "VIDEO_LOGO_ERASE", listOf(30)))
        val both = hintsOnly.copy(freeTrial = Q.trials(logo = 0))
        // freeTrial sent with zero uses hides the hints' one use, and the denial is the trial's
        // own count message.
        assertFalse(WmQuotaEvaluator.videoUploadPrecheckByUserTier(both, "VIDEO_LOGO_ERASE", listOf(30)))
        assertEquals("count", WmQuotaEvaluator.trialTierUploadDeniedMessageOrNull(both, "VIDEO_LOGO_ERASE", listOf(30)))
    }
}
