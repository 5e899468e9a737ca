/*
 * Gives the rule tests short builders whose defaults fit the common case, so each assertion names
 * only the field it varies.
 */
package com.jm.qsy.bean

import com.jm.qsy.bean.wm.WmFreeTrialFeatureQuota
import com.jm.qsy.bean.wm.WmFreeTrialQuota
import com.jm.qsy.bean.wm.WmMemberDetailDailyFeature
import com.jm.qsy.bean.wm.WmMemberDetailDailyQuota
import com.jm.qsy.bean.wm.WmMemberDetailPayload
import java.time.Instant
import java.time.temporal.ChronoUnit

/** Quota pieces for the rule tests: times relative to now, trial and member-detail features. */
internal object Q {
    /**
     * Returns an ISO-8601 UTC instant cut to whole seconds, days from now; negative days give past
     * times.
     */
    fun at(days: Long): String = Instant.now().plusSeconds(days * 86_400).truncatedTo(ChronoUnit.SECONDS).toString()

    /**
     * One trial feature whose "count" and "dur" messages are what the tests match on.
     */
    fun trial(rem: Int, maxSec: Int = 60, countMsg: String? = "count", durMsg: String? = "dur") =
        WmFreeTrialFeatureQuota(
            successRemaining = rem, maxDurationSecPerUse = maxSec,
            successCountExceededMessage = countMsg, durationExceededMessage = durMsg,
        )

    /**
     * A null count leaves that feature absent; the image trial always gets 3 as its per-use
     * seconds, whatever maxSec is.
     */
    fun trials(logo: Int? = null, sub: Int? = null, uni: Int? = null, img: Int? = null, maxSec: Int = 60) =
        WmFreeTrialQuota(
            videoLogoErase = logo?.let { trial(it, maxSec) },
            videoSubtitleErase = sub?.let { trial(it, maxSec) },
            videoUnifiedErase = uni?.let { trial(it, maxSec) },
            imageWatermark = img?.let { trial(it, 3) },
        )

    /**
     * The daily limit defaults to 5; pass limit = null for a feature with no daily cap.
     */
    fun day(rem: Int?, maxSec: Int? = null, limit: Int? = 5, blocked: String? = null, durMsg: String? = null) =
        WmMemberDetailDailyFeature(
            dailyLimit = limit, remainingToday = rem, maxDurationSecPerUse = maxSec,
            blockedMessage = blocked, durationExceededMessage = durMsg,
        )

    /**
     * eligible defaults to true, so the window is open unless a test passes false.
     */
    fun detail(
        logo: WmMemberDetailDailyFeature? = null, sub: WmMemberDetailDailyFeature? = null,
        uni: WmMemberDetailDailyFeature? = null, img: WmMemberDetailDailyFeature? = null,
        eligible: Boolean? = true, expire: String? = null,
    ) = WmMemberDetailPayload(eligible, expire, WmMemberDetailDailyQuota(logo, sub, uni, img))
}
