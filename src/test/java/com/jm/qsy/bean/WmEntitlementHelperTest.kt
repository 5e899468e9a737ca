/*
 * Tests two entitlement checks built from a quota payload: whether premium watermark playback is
 * open, and whether a processed picture may be saved or shared. Three shared payloads serve as
 * bases: bare has only the model name, pro adds a PRO tier with a period ending 30 days ahead, and
 * detail adds an eligible member-detail block. Each case copies one of them and changes one field.
 */
package com.jm.qsy.bean

import com.jm.qsy.bean.wm.WmEntitlementHelper as H
import com.jm.qsy.bean.wm.WmMemberDetailPayload
import com.jm.qsy.bean.wm.WmQuotaPayload
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WmEntitlementHelperTest {
    private val bare = WmQuotaPayload(apiModel = "aliyun")
    private val pro = bare.copy(dominantTier = "PRO", periodEnd = Q.at(30))
    private val detail = bare.copy(memberDetail = WmMemberDetailPayload(eligible = true))

    @Test
    fun premiumPlaybackNeedsSomePaidOrActiveRight() {
        assertFalse(H.hasPremiumWmPlaybackAccess(null))
        assertFalse(H.hasPremiumWmPlaybackAccess(bare))
        assertTrue(H.hasPremiumWmPlaybackAccess(pro))
        assertTrue(H.hasPremiumWmPlaybackAccess(detail))
        assertTrue(H.hasPremiumWmPlaybackAccess(bare.copy(logoMinutesLeft = 0.01)))
        // 0.01 logo minutes passes and 0.004 fails, so the balance is expected to be compared
        // against a threshold between the two, not just above zero.
        assertFalse(H.hasPremiumWmPlaybackAccess(bare.copy(logoMinutesLeft = 0.004)))
        assertTrue(H.hasPremiumWmPlaybackAccess(bare.copy(imageCountLeft = 1)))
        // an unexpired period counts even without a PRO/MAX tier
        assertTrue(H.hasPremiumWmPlaybackAccess(bare.copy(periodEnd = Q.at(2))))
        assertFalse(H.hasPremiumWmPlaybackAccess(bare.copy(periodEnd = Q.at(-2))))
    }

    @Test
    fun saveOrShareImageRules() {
        // usage-billed results are always granted
        assertTrue(H.canSaveOrShareWmImage(false, null, " paid_image "))
        // A FREE_TRIAL billing tag falls through to the other rules, which refuse with no
        // membership flag and no quota.
        assertFalse(H.canSaveOrShareWmImage(false, null, "FREE_TRIAL"))
        // a cycle member is decided by quota alone, the main-site membership is not asked
        assertFalse(H.canSaveOrShareWmImage(true, pro))
        // pro has no pictures left, so it is refused despite the main-site flag; one picture left
        // admits it.
        assertTrue(H.canSaveOrShareWmImage(true, pro.copy(imageCountLeft = 1)))
        // The member-detail window is also enough for a cycle member, with the main-site flag
        // false.
        assertTrue(H.canSaveOrShareWmImage(false, pro.copy(memberDetail = WmMemberDetailPayload(eligible = true))))
        // everyone else: main-site member, pictures left, or the member-detail window
        assertTrue(H.canSaveOrShareWmImage(true, null))
        assertFalse(H.canSaveOrShareWmImage(false, null))
        assertFalse(H.canSaveOrShareWmImage(false, bare))
        assertTrue(H.canSaveOrShareWmImage(false, bare.copy(imageCountLeft = 1)))
        assertTrue(H.canSaveOrShareWmImage(false, detail))
    }
}
