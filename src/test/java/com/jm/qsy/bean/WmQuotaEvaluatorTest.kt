/*
 * Tests WmQuotaEvaluator, which decides from a quota payload whether a video batch or an image may
 * be processed. Under the aliyun model each video mode has its own minute pool; under ghostcut one
 * video-minute total serves every type. Each test builds payloads with ali or gc and checks one
 * layer: rounding seconds to minutes, trial eligibility, the minute pools, routing each video over
 * period, pay-per-use, daily count and free trial, the exclusive upload tiers, the any-mode and
 * rough checks, images, and trial denial messages. One case changes the process-wide startup model
 * and restores aliyun in a finally block.
 */
package com.jm.qsy.bean

import com.jm.qsy.bean.wm.WmApiModelHolder
import com.jm.qsy.bean.wm.WmFreeTrialQuota
import com.jm.qsy.bean.wm.WmMemberDetailPayload
import com.jm.qsy.bean.wm.WmQuotaEvaluator as E
import com.jm.qsy.bean.wm.WmQuotaPayload
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WmQuotaEvaluatorTest {
    private val logo = "VIDEO_LOGO_ERASE"
    private val sub = "VIDEO_SUBTITLE_ERASE"
    private val moving = "VIDEO_MOVING_ERASE"

    /**
     * Builds an aliyun payload; giving a tier also sets periodEnd 30 days ahead, so a tier alone
     * makes a cycle member.
     */
    private fun ali(
        logoLeft: Double? = null, logoPeriod: Double? = null, logoPP: Double? = null, subLeft: Double? = null,
        imgPP: Int? = null, trial: WmFreeTrialQuota? = null, md: WmMemberDetailPayload? = null, tier: String? = null,
    ) = WmQuotaPayload(
        apiModel = "aliyun", logoMinutesLeft = logoLeft, logoMinutesPeriod = logoPeriod, logoMinutesPayPerUse = logoPP,
        subtitleMinutesLeft = subLeft, imageCountPayPerUse = imgPP, freeTrial = trial, memberDetail = md,
        dominantTier = tier, periodEnd = tier?.let { Q.at(30) },
    )

    /**
     * Builds a ghostcut payload; model can be changed to test trimming, case, or a null that falls
     * back to the startup setting.
     */
    private fun gc(
        total: Double? = null, videoPP: Double? = null, logoPP: Double? = null, trial: WmFreeTrialQuota? = null,
        md: WmMemberDetailPayload? = null, model: String? = "ghostcut",
    ) = WmQuotaPayload(
        apiModel = model, videoMinutesTotal = total, videoMinutesPayPerUse = videoPP, logoMinutesPayPerUse = logoPP,
        freeTrial = trial, memberDetail = md,
    )

    @Test
    fun secondsRoundUpToWholeMinutesPerVideo() {
        // Each video counts at least one minute and partial minutes round up: 61 s is 2, 121 s is
        // 3.
        assertEquals(listOf(1L, 1L, 1L, 1L, 2L, 2L, 3L), listOf(-5, 0, 1, 60, 61, 120, 121).map { E.minutesNeeded(it).toLong() })
        // Rounding is per video before summing: 61 s and 30 s give 2 + 1 = 3, not the 2 that 91 s
        // would give.
        assertEquals(BigDecimal.valueOf(3), E.totalMinutesNeeded(listOf(61, 30)))
    }

    @Test
    fun trialOnlyForNonMembersWithoutPayPerUseBalance() {
        assertTrue(E.trialChannelGlobEligible(ali()))
        // A pay-per-use balance of 1e-10 counts as none, while 0.5 already bars the trial.
        assertTrue(E.trialChannelGlobEligible(ali(logoPP = 1e-10)))
        // Cycle members and eligible member-detail users get no trial.
        assertFalse(E.trialChannelGlobEligible(ali(tier = "PRO")))
        assertFalse(E.trialChannelGlobEligible(ali(md = WmMemberDetailPayload(eligible = true))))
        assertFalse(E.trialChannelGlobEligible(ali(logoPP = 0.5)))
        assertFalse(E.trialChannelGlobEligible(ali(imgPP = 1)))
        // each model looks at its own pay-per-use pools
        assertTrue(E.trialChannelGlobEligible(ali().copy(videoMinutesPayPerUse = 5.0)))
        // Under ghostcut logo pay-per-use does not bar the trial but video-minute pay-per-use
        // does; under aliyun video-minute pay-per-use is not looked at.
        assertTrue(E.trialChannelGlobEligible(gc(logoPP = 5.0)))
        assertFalse(E.trialChannelGlobEligible(gc(videoPP = 5.0)))
    }

    @Test
    fun minutePoolsPerModeAndPaidPoolCoverage() {
        // a missing period is left minus pay-per-use; a sent one is taken as is
        assertEquals(0, BigDecimal("3").compareTo(E.usableMinutesPoolForVideoMode(ali(logoLeft = 3.0, logoPP = 1.0), logo)))
        assertEquals(0, BigDecimal("6").compareTo(E.usableMinutesPoolForVideoMode(ali(logoLeft = 3.0, logoPeriod = 5.0, logoPP = 1.0), logo)))
        // aliyun has no pool for moving erase, so it is zero.
        assertEquals(0, BigDecimal.ZERO.compareTo(E.usableMinutesPoolForVideoMode(ali(logoLeft = 3.0), moving)))
        // ghostcut reads only videoMinutesTotal and ignores logoMinutesLeft.
        assertEquals(0, BigDecimal("2").compareTo(E.usableMinutesPoolForVideoMode(gc(total = 2.0).copy(logoMinutesLeft = 9.0), logo)))

        // a cycle member always takes the pool check, even with an empty pool
        assertTrue(E.usesPaidMinutesPoolBatch(ali(tier = "MAX"), logo))
        // MAX with an empty pool takes the pool check and fails it.
        assertFalse(E.paidMinutesPoolCoversBatch(ali(tier = "MAX"), logo, listOf(10)))
        // A non-member with no minutes does not take the pool check.
        assertFalse(E.usesPaidMinutesPoolBatch(ali(), logo))
        val two = ali(logoLeft = 2.0)
        // 2 minutes cover 60 s + 60 s (1 + 1) but not 60 s + 61 s (1 + 2), and never an empty
        // batch.
        assertTrue(E.paidMinutesPoolCoversBatch(two, logo, listOf(60, 60)))
        assertFalse(E.paidMinutesPoolCoversBatch(two, logo, listOf(60, 61)))
        assertFalse(E.paidMinutesPoolCoversBatch(two, logo, emptyList()))
    }

    @Test
    fun aliyunVideoRoutesPeriodThenPayThenDailyThenTrial() {
        // An empty batch fails, and aliyun moving erase has no route at all.
        assertFalse(E.videoBatchOk(ali(logoLeft = 9.0), logo, emptyList()))
        assertFalse(E.videoBatchOk(ali(logoLeft = 9.0), moving, listOf(10)))
        // period 2 + pay-per-use 1
        val paid = ali(logoLeft = 3.0, logoPP = 1.0, trial = Q.trials(logo = 1))
        // A pool of 3 covers 120 s + 60 s (2 + 1); 61 s makes it 4, and the trial is shut by the
        // pay-per-use balance.
        assertTrue(E.videoBatchOk(paid, logo, listOf(120, 60)))
        assertFalse(E.videoBatchOk(paid, logo, listOf(120, 61)))
        // subtitle has its own pool
        assertFalse(E.videoBatchOk(ali(logoLeft = 10.0), sub, listOf(10)))
        // member-detail daily count: one whole video each, within its cap
        val daily = ali(md = Q.detail(logo = Q.day(1, 300)))
        // One daily use with a 300 s cap: one video up to 300 s passes; 301 s, or a second video,
        // fails.
        assertTrue(E.videoBatchOk(daily, logo, listOf(300)))
        assertFalse(E.videoBatchOk(daily, logo, listOf(301)))
        assertFalse(E.videoBatchOk(daily, logo, listOf(60, 60)))
        // With one minute in the pool, one video fits the minute and the other the daily use, so
        // both pass.
        assertTrue(E.videoBatchOk(daily.copy(logoMinutesLeft = 1.0), logo, listOf(60, 250)))
        // free trial: count and per-use seconds; a zero cap means no cap
        assertTrue(E.videoBatchOk(ali(trial = Q.trials(logo = 1)), logo, listOf(60)))
        // 61 s exceeds the trial's 60 s cap, and two videos exceed its single use.
        assertFalse(E.videoBatchOk(ali(trial = Q.trials(logo = 1)), logo, listOf(61)))
        assertFalse(E.videoBatchOk(ali(trial = Q.trials(logo = 1)), logo, listOf(30, 30)))
        assertTrue(E.videoBatchOk(ali(trial = Q.trials(logo = 1, maxSec = 0)), logo, listOf(3000)))
        // a pay-per-use balance that can't carry the video shuts the trial
        assertFalse(E.videoBatchOk(ali(logoPP = 0.5, trial = Q.trials(logo = 1)), logo, listOf(30)))
    }

    @Test
    fun ghostcutVideoChargesMinutesOnlyWhenTheWholeNeedFits() {
        // the 2-minute video goes to the daily count and leaves the minute for the next one
        val q = gc(total = 1.0, md = Q.detail(uni = Q.day(1)))
        assertTrue(E.videoBatchOk(q, moving, listOf(120, 60)))
        // Two 2-minute videos: the daily use takes one, but the other needs 2 minutes against a
        // total of 1.
        assertFalse(E.videoBatchOk(q, moving, listOf(120, 120)))
        // every ghostcut video type (Pro too) uses videoMinutesTotal; model name is trimmed and case-blind
        assertTrue(E.videoBatchOk(gc(total = 2.0, model = " GhostCut "), "pro:FULL_ERASE", listOf(120)))
        // With a videoMinutesTotal of 0, ghostcut does not fall back to the logo minutes.
        assertFalse(E.videoBatchOk(gc(total = 0.0).copy(logoMinutesLeft = 10.0), logo, listOf(60)))
        // The unified trial covers subtitle under ghostcut, with its 60 s cap.
        assertTrue(E.videoBatchOk(gc(trial = Q.trials(uni = 1)), sub, listOf(60)))
        assertFalse(E.videoBatchOk(gc(trial = Q.trials(uni = 1)), sub, listOf(61)))
        // no apiModel: the startup setting decides
        WmApiModelHolder.updateFromStartup("ghostcut")
        // The startup model is shared across the process, so it is restored in finally to keep
        // later cases on aliyun.
        try {
            assertTrue(E.videoBatchOk(gc(total = 1.0, model = null), moving, listOf(60)))
        } finally {
            WmApiModelHolder.updateFromStartup("aliyun")
        }
        // After the restore a null model means aliyun again, which has no moving-erase pool.
        assertFalse(E.videoBatchOk(gc(total = 1.0, model = null), moving, listOf(60)))
    }

    @Test
    fun uploadPrecheckTiersAreExclusive() {
        // An empty batch fails the precheck.
        assertFalse(E.videoUploadPrecheckByUserTier(ali(logoLeft = 9.0), logo, emptyList()))
        // cycle member: the minute pool only, never the daily count
        val pro = ali(logoLeft = 5.0, tier = "PRO", md = Q.detail(logo = Q.day(5)))
        // The 5-minute pool allows 300 s but not 301 s, although the daily count has 5 left.
        assertTrue(E.videoUploadPrecheckByUserTier(pro, logo, listOf(300)))
        assertFalse(E.videoUploadPrecheckByUserTier(pro, logo, listOf(301)))
        // member detail: count, and a batch's total seconds against the per-video cap
        val md = ali(logoLeft = 100.0, md = Q.detail(logo = Q.day(2, 300)))
        // Two daily uses with a 300 s cap: 200 s alone or 100 + 100 = 200 s pass, 200 + 150 = 350
        // s fails, and three videos exceed the count, despite 100 logo minutes.
        assertTrue(E.videoUploadPrecheckByUserTier(md, logo, listOf(200)))
        assertTrue(E.videoUploadPrecheckByUserTier(md, logo, listOf(100, 100)))
        assertFalse(E.videoUploadPrecheckByUserTier(md, logo, listOf(200, 150)))
        assertFalse(E.videoUploadPrecheckByUserTier(md, logo, listOf(10, 10, 10)))
        // With day limits not enforced, three 5000 s videos pass, beyond the count, the cap and
        // the 100 minutes.
        assertTrue(E.videoUploadPrecheckByUserTier(md, logo, listOf(5000, 5000, 5000), enforceMemberDetailDayLimits = false))
        // trial: count and seconds only
        val fresh = ali(trial = Q.trials(logo = 1))
        // The trial takes one video of up to 60 s and nothing more.
        assertTrue(E.videoUploadPrecheckByUserTier(fresh, logo, listOf(30)))
        assertFalse(E.videoUploadPrecheckByUserTier(fresh, logo, listOf(30, 30)))
        assertFalse(E.videoUploadPrecheckByUserTier(fresh, logo, listOf(90)))
        // otherwise per-video routing over the minutes
        assertTrue(E.videoUploadPrecheckByUserTier(ali(logoPP = 2.0), logo, listOf(120)))
        // 2 pay-per-use minutes carry 120 s but not 121 s.
        assertFalse(E.videoUploadPrecheckByUserTier(ali(logoPP = 2.0), logo, listOf(121)))
    }

    @Test
    fun anyModeAndRoughConsumptionChecks() {
        // Any mode: an empty list fails, and subtitle's 2 minutes carry 120 s but not 121 s.
        assertFalse(E.canProceedUploadAnyMode(ali(subLeft = 2.0), emptyList()))
        assertTrue(E.canProceedUploadAnyMode(ali(subLeft = 2.0), listOf(120)))
        assertFalse(E.canProceedUploadAnyMode(ali(subLeft = 2.0), listOf(121)))
        // Under ghostcut only the video-minute total counts, not subtitle minutes.
        assertTrue(E.canProceedUploadAnyMode(gc(total = 2.0), listOf(120)))
        assertFalse(E.canProceedUploadAnyMode(gc(total = 0.0).copy(subtitleMinutesLeft = 9.0), listOf(60)))

        // Image pay-per-use does not make video possible; any subtitle minutes, a subtitle daily
        // use with a limit, or a subtitle trial use do.
        assertFalse(E.anyRoughVideoConsumptionPossible(ali(imgPP = 1)))
        assertTrue(E.anyRoughVideoConsumptionPossible(ali(subLeft = 0.5)))
        // ghostcut with zero totals is not rescued by logo minutes or an image count.
        assertFalse(E.anyRoughVideoConsumptionPossible(gc(total = 0.0, videoPP = 0.0).copy(logoMinutesLeft = 5.0, imageCountPayPerUse = 1)))
        assertTrue(E.anyRoughVideoConsumptionPossible(ali(md = Q.detail(sub = Q.day(1)))))
        assertFalse(E.anyRoughVideoConsumptionPossible(ali(md = Q.detail(sub = Q.day(1, limit = null)))))
        assertTrue(E.anyRoughVideoConsumptionPossible(ali(trial = Q.trials(sub = 1))))
        // Trials with zero uses left don't count.
        assertFalse(E.anyRoughVideoConsumptionPossible(ali(trial = Q.trials(logo = 0, sub = 0))))
        // Under ghostcut a logo trial doesn't count either.
        assertFalse(E.anyRoughVideoConsumptionPossible(gc(trial = Q.trials(logo = 1))))
    }

    @Test
    fun imageNeedsMainCountThenDailyThenTrial() {
        // A remaining picture count is enough on its own.
        assertTrue(E.imageOk(WmQuotaPayload(imageCountLeft = 1)))
        // a sent period of 0 wins over imageCountLeft
        assertFalse(E.imageOk(WmQuotaPayload(imageCountLeft = 5, imageCountPeriod = 0, imageCountPayPerUse = 0)))
        // Otherwise the image daily count applies, but only while the member-detail window is
        // open.
        assertTrue(E.imageOk(ali(md = Q.detail(img = Q.day(1)))))
        assertFalse(E.imageOk(ali(md = Q.detail(img = Q.day(1), eligible = false))))
        // A trial use also admits an image; zero uses do not.
        assertTrue(E.imageOk(ali(trial = Q.trials(img = 1))))
        assertFalse(E.imageOk(ali(trial = Q.trials(img = 0))))
        // the rule hints stand in for a missing freeTrial
        assertTrue(E.imageOk(ali().copy(freeTrialRuleHints = Q.trials(img = 1))))
        // freeTrial sent with zero uses wins over hints that offer one.
        assertFalse(E.imageOk(ali(trial = Q.trials(img = 0)).copy(freeTrialRuleHints = Q.trials(img = 1))))
    }

    @Test
    fun trialDenialMessages() {
        val one = ali(trial = Q.trials(logo = 1))
        // One trial use: a 30 s video passes, and a 90 s one gets the duration message even with a
        // padded process type.
        assertNull(E.trialTierUploadDeniedMessageOrNull(one, logo, listOf(30)))
        assertEquals("dur", E.trialTierUploadDeniedMessageOrNull(one, " $logo ", listOf(90)))
        // Two videos get a fixed message instead of one taken from the trial.
        assertEquals("请上传单个视频体验或开通会员后可继续使用", E.trialTierUploadDeniedMessageOrNull(one, logo, listOf(30, 30)))
        // An empty list, moving erase, or a cycle member gives no trial message.
        assertNull(E.trialTierUploadDeniedMessageOrNull(one, logo, emptyList()))
        assertNull(E.trialTierUploadDeniedMessageOrNull(one, moving, listOf(30)))
        assertNull(E.trialTierUploadDeniedMessageOrNull(one.copy(dominantTier = "PRO", periodEnd = Q.at(3)), logo, listOf(90)))
        // No uses left gives the trial's count message, but a blank count message gives null.
        assertEquals("count", E.trialTierUploadDeniedMessageOrNull(ali(trial = Q.trials(logo = 0)), logo, listOf(30)))
        assertNull(E.trialTierUploadDeniedMessageOrNull(ali(trial = WmFreeTrialQuota(videoLogoErase = Q.trial(0, countMsg = " "))), logo, listOf(30)))
        // A zero cap means no duration message, even for 9999 s.
        assertNull(E.trialTierUploadDeniedMessageOrNull(ali(trial = Q.trials(logo = 1, maxSec = 0)), logo, listOf(9999)))

        // The ghostcut check for an unset process type returns nothing for an aliyun payload.
        assertNull(E.trialGhostcutUploadDeniedMessageWhenProcessTypeUnset(ali(trial = Q.trials(uni = 0)), listOf(30)))
        assertEquals("count", E.trialGhostcutUploadDeniedMessageWhenProcessTypeUnset(gc(trial = Q.trials(uni = 0)), listOf(30)))

        assertNull(E.trialImageDeniedMessageOrNull(ali(trial = Q.trials(img = 1))))
        assertEquals("count", E.trialImageDeniedMessageOrNull(ali(trial = Q.trials(img = 0))))
        // With image pay-per-use the trial's image denial no longer applies.
        assertNull(E.trialImageDeniedMessageOrNull(ali(imgPP = 1, trial = Q.trials(img = 0))))
        assertNull(E.trialImageManualDeniedMessageOrNull(null))
        // The manual check returns the trial's duration message even with a use left.
        assertEquals("dur", E.trialImageManualDeniedMessageOrNull(ali(trial = Q.trials(img = 1))))
    }

    @Test
    fun manualImageSessionUsesTrialCounterOnlyWithoutOtherQuota() {
        val fresh = ali(trial = Q.trials(img = 1))
        // The trial counter is used only when nothing else grants pictures: a picture left, or any
        // image daily feature even at zero, turns it off.
        assertTrue(E.imageManualSessionUsesFreeTrialCounter(fresh))
        assertFalse(E.imageManualSessionUsesFreeTrialCounter(fresh.copy(imageCountLeft = 1)))
        assertFalse(E.imageManualSessionUsesFreeTrialCounter(fresh.copy(memberDetail = Q.detail(img = Q.day(0)))))
        // the server's remaining count wins; else the trial's per-picture manual erases
        assertEquals(0, E.imageFreeTrialManualRemainingHint(fresh.copy(imageCountLeft = 1), -2))
        // Without one, a trial-only payload falls back to the image trial's maxDurationSecPerUse,
        // which Q.trials sets to 3.
        assertEquals(3, E.imageFreeTrialManualRemainingHint(fresh, null))
        // With other quota and no server count there is no hint.
        assertNull(E.imageFreeTrialManualRemainingHint(fresh.copy(imageCountLeft = 1), null))
    }
}
