/*
 * Tests the member-detail daily guard: whether the window is open, how many daily videos remain
 * per process type and model, the per-video duration cap, and the batch checks for the workspace,
 * the home screen and images. ali and gc build payloads for the aliyun or ghostcut model. Each
 * batch check returns a pair of an allowed flag and an optional message. A refusal may carry the
 * feature's blocked message, the default blocked message, the feature's own duration message, or
 * one of the two duration messages held in single and total.
 */
package com.jm.qsy.bean

import com.jm.qsy.bean.wm.WmMemberDetailDailyGuard as Guard
import com.jm.qsy.bean.wm.WmMemberDetailPayload
import com.jm.qsy.bean.wm.WmQuotaPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WmMemberDetailDailyGuardTest {
    private val single = "单条视频超出允许时长上限，请选择更短的素材。"
    private val total = "所选视频总时长超出允许上限，请减少数量或更换更短素材。"

    private fun ali(md: WmMemberDetailPayload?, trial: com.jm.qsy.bean.wm.WmFreeTrialQuota? = null) =
        WmQuotaPayload(apiModel = "aliyun", memberDetail = md, freeTrial = trial)

    private fun gc(md: WmMemberDetailPayload?, trial: com.jm.qsy.bean.wm.WmFreeTrialQuota? = null) =
        WmQuotaPayload(apiModel = "ghostcut", memberDetail = md, freeTrial = trial)

    @Test
    fun explicitEligibleFlagWinsOverExpiry() {
        assertFalse(Guard.isMemberDetailWindowActive(null))
        assertFalse(Guard.isMemberDetailWindowActive(WmQuotaPayload()))
        // An explicit eligible flag decides both ways whatever the expiry; only a null flag falls
        // back to expireAt, where a past or unparsable value closes the window.
        assertFalse(Guard.isMemberDetailWindowActive(ali(WmMemberDetailPayload(false, Q.at(3)))))
        assertTrue(Guard.isMemberDetailWindowActive(ali(WmMemberDetailPayload(true, Q.at(-3)))))
        assertTrue(Guard.isMemberDetailWindowActive(ali(WmMemberDetailPayload(null, Q.at(3)))))
        assertFalse(Guard.isMemberDetailWindowActive(ali(WmMemberDetailPayload(null, Q.at(-3)))))
        assertFalse(Guard.isMemberDetailWindowActive(ali(WmMemberDetailPayload(null, "soon"))))
    }

    @Test
    fun remainingAndDurationCapPerModel() {
        // Logo has 4 left, subtitle a negative remaining, and the unified feature no remaining
        // value but a limit of 5 with 2 used.
        val md = Q.detail(logo = Q.day(4), sub = Q.day(-3), uni = Q.day(rem = null, limit = 5).copy(usedToday = 2))
        assertEquals(4, Guard.detailVideoRemaining(ali(md), "VIDEO_LOGO_ERASE"))
        // A negative remaining is expected to read as 0.
        assertEquals(0, Guard.detailVideoRemaining(ali(md), "VIDEO_SUBTITLE_ERASE"))
        // aliyun has no daily count for moving erase, so it gets 0 even though the unified feature
        // has room.
        assertEquals(0, Guard.detailVideoRemaining(ali(md), "VIDEO_MOVING_ERASE"))
        // ghostcut: every video type shares the unified count (limit 5 - used 2)
        assertEquals(3, Guard.detailVideoRemaining(gc(md), "VIDEO_LOGO_ERASE"))
        // Even a "pro:" process type reads the unified count under ghostcut.
        assertEquals(3, Guard.detailVideoRemaining(gc(md), "pro:FULL_ERASE"))
        // Usage beyond the limit (7 of 5) is expected to give 0, not a negative count.
        assertEquals(0, Guard.detailVideoRemaining(gc(Q.detail(uni = Q.day(null, limit = 5).copy(usedToday = 7))), "VIDEO_MOVING_ERASE"))

        // own cap first, else the free trial's, else none
        assertEquals(120, Guard.maxDetailVideoDurationSec(ali(Q.detail(logo = Q.day(1, 120)), Q.trials(logo = 1)), "VIDEO_LOGO_ERASE"))
        // An own cap of 0 counts as no cap, so the trial's 60 s applies.
        assertEquals(60, Guard.maxDetailVideoDurationSec(ali(Q.detail(logo = Q.day(1, 0)), Q.trials(logo = 1)), "VIDEO_LOGO_ERASE"))
        // With no own cap and no trial the result is 0.
        assertEquals(0, Guard.maxDetailVideoDurationSec(ali(Q.detail(logo = Q.day(1))), "VIDEO_LOGO_ERASE"))
        // Under ghostcut the unified feature and the unified trial also stand for subtitle erase.
        assertEquals(60, Guard.maxDetailVideoDurationSec(gc(Q.detail(uni = Q.day(1)), Q.trials(uni = 1)), "VIDEO_SUBTITLE_ERASE"))
    }

    @Test
    fun workspaceBatchChecksCapCountAndDuration() {
        // Runs the workspace check for logo erase, with f as the only daily feature.
        fun check(f: com.jm.qsy.bean.wm.WmMemberDetailDailyFeature?, n: Int, secs: List<Int>) =
            Guard.canWorkspaceBatch(ali(Q.detail(logo = f)), "VIDEO_LOGO_ERASE", n, secs)
        // No member detail, no daily limit, or a non-video process type each refuse without a
        // message.
        assertEquals(false to null, Guard.canWorkspaceBatch(ali(null), "VIDEO_LOGO_ERASE", 1, listOf(10)))
        assertEquals(false to null, check(Q.day(3, limit = null), 1, listOf(10)))
        assertEquals(false to null, Guard.canWorkspaceBatch(ali(Q.detail(logo = Q.day(3))), "IMAGE", 1, listOf(10)))
        // One use left for two videos refuses with the feature's blocked message; a blank blocked
        // message gives the default one instead.
        assertEquals(false to "full", check(Q.day(1, blocked = "full"), 2, listOf(10, 10)))
        assertEquals(false to Guard.defaultBlockedMessage(), check(Q.day(1, blocked = " "), 2, listOf(10, 10)))
        // An empty duration list skips the length check, and a missing cap allows any length (two
        // 5000 s videos).
        assertEquals(true to null, check(Q.day(2, 60), 2, emptyList()))
        assertEquals(true to null, check(Q.day(2), 2, listOf(5000, 5000)))
        // A single video exactly at the 60 s cap passes; one second over gets the single-video
        // message.
        assertEquals(true to null, check(Q.day(2, 60), 1, listOf(60)))
        assertEquals(false to single, check(Q.day(2, 60), 1, listOf(61)))
        // several videos: their total against the cap
        assertEquals(false to total, check(Q.day(2, 60), 2, listOf(40, 30)))
        // The feature's own durationExceededMessage replaces the default total message.
        assertEquals(false to "too long", check(Q.day(2, 60, durMsg = "too long"), 2, listOf(40, 30)))
    }

    @Test
    fun homeBatchTriesLogoThenSubtitle() {
        // A batch of zero videos is refused without a message.
        assertEquals(false to null, Guard.canHomeVideoBatch(ali(Q.detail(logo = Q.day(3))), 0, listOf(10)))
        // Logo has none left, so the batch falls back to subtitle, which has two.
        assertEquals(true to null, Guard.canHomeVideoBatch(ali(Q.detail(logo = Q.day(0, blocked = "L"), sub = Q.day(2))), 2, listOf(10, 10)))
        // A subtitle feature with a limit of 0 cannot take over, and the logo's blocked message is
        // returned.
        assertEquals(false to "L", Guard.canHomeVideoBatch(ali(Q.detail(logo = Q.day(0, blocked = "L"), sub = Q.day(2, limit = 0))), 2, listOf(10, 10)))
        // When both are out, the subtitle's message is the one returned.
        assertEquals(false to "S", Guard.canHomeVideoBatch(ali(Q.detail(logo = Q.day(0, blocked = "L"), sub = Q.day(0, blocked = "S"))), 1, listOf(10)))
        // ghostcut: the unified count only, no subtitle fallback
        assertEquals(false to "U", Guard.canHomeVideoBatch(gc(Q.detail(uni = Q.day(0, blocked = "U"), sub = Q.day(5))), 1, listOf(10)))
    }

    @Test
    fun imageNeedsDailyCapAndEnoughLeft() {
        // Images also need a daily limit, even with 5 remaining.
        assertEquals(false to null, Guard.canImage(ali(Q.detail(img = Q.day(5, limit = null)))))
        assertEquals(true to null, Guard.canImage(ali(Q.detail(img = Q.day(1)))))
        // The count defaults to one picture when not passed; asking for two with one left gives
        // the blocked message.
        assertEquals(false to "img", Guard.canImage(ali(Q.detail(img = Q.day(1, blocked = "img"))), 2))
    }
}
