/*
 * Tests isEffectiveCycleMember, which decides from a quota payload whether the user counts as a
 * paying cycle member. The first test expects a null payload, a missing or FREE tier, and a past
 * or unparsable period end to fail, while PRO or MAX with a future end passes. The second test
 * expects the entitlement rows to override periodEnd: the first non-suspended row of the dominant
 * tier decides by its own expiry.
 */
package com.jm.qsy.bean

import com.jm.qsy.bean.wm.WmCycleMembership.isEffectiveCycleMember
import com.jm.qsy.bean.wm.WmQuotaPayload
import com.jm.qsy.bean.wm.WmQuotaPeriodEntitlement
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WmCycleMembershipTest {
    /**
     * Builds one entitlement row; status defaults to ACTIVE, so only rows given a suspended status
     * exercise skipping.
     */
    private fun row(tier: String, expire: String?, status: String = "ACTIVE") =
        WmQuotaPeriodEntitlement(tier = tier, status = status, expireAt = expire)

    @Test
    fun onlyProOrMaxWithUnexpiredPeriodCounts() {
        assertFalse(isEffectiveCycleMember(null))
        assertFalse(isEffectiveCycleMember(WmQuotaPayload(periodEnd = Q.at(30))))
        assertFalse(isEffectiveCycleMember(WmQuotaPayload(dominantTier = "FREE", periodEnd = Q.at(30))))
        // " pro " passes, so the tier is expected to be trimmed and compared without regard to
        // case.
        assertTrue(isEffectiveCycleMember(WmQuotaPayload(dominantTier = " pro ", periodEnd = Q.at(30))))
        assertFalse(isEffectiveCycleMember(WmQuotaPayload(dominantTier = "MAX", periodEnd = Q.at(-1))))
        // An end that is not a date-time is expected to count as not a member rather than throw.
        assertFalse(isEffectiveCycleMember(WmQuotaPayload(dominantTier = "MAX", periodEnd = "next month")))
        // naive date-times are Shanghai time
        assertTrue(isEffectiveCycleMember(WmQuotaPayload(dominantTier = "MAX", periodEnd = "2999-01-01 00:00:00")))
    }

    @Test
    fun firstNonSuspendedRowOfTheTierDecidesOverPeriodEnd() {
        val past = Q.at(-1)
        val future = Q.at(30)
        // A future row of the tier beats a past periodEnd, and the row's tier is matched without
        // case ("pro" against "PRO").
        assertTrue(isEffectiveCycleMember(WmQuotaPayload(dominantTier = "PRO", periodEnd = past, periodEntitlements = listOf(row("pro", future)))))
        assertFalse(isEffectiveCycleMember(WmQuotaPayload(dominantTier = "PRO", periodEnd = future, periodEntitlements = listOf(row("PRO", past)))))
        // a suspended row is skipped: the next row of the tier decides
        assertFalse(isEffectiveCycleMember(WmQuotaPayload(dominantTier = "PRO", periodEnd = future,
            periodEntitlements = listOf(row("PRO", future, "SUSPENDED"), row("PRO", past)))))
        // rows of another tier, or only suspended ones: periodEnd decides
        assertFalse(isEffectiveCycleMember(WmQuotaPayload(dominantTier = "MAX", periodEnd = past, periodEntitlements = listOf(row("PRO", future)))))
        // The lowercase "suspended" is skipped too, so the status compare is expected to ignore
        // case.
        assertTrue(isEffectiveCycleMember(WmQuotaPayload(dominantTier = "PRO", periodEnd = future, periodEntitlements = listOf(row("PRO", past, "suspended")))))
    }
}
