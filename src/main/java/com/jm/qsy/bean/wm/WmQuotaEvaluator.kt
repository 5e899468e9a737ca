/*
 * Decides from a WmQuotaPayload whether a batch of videos or an image may be uploaded or
 * processed, and which denial message to show. The checks draw on four sources: period minutes,
 * pay-per-use minutes, member-detail daily counts and free-trial counts. WmCycleMembership and
 * WmMemberDetailDailyGuard decide which of these sources apply. Seconds become whole minutes
 * through minutesNeeded, and minute balances are compared as four-place BigDecimals against EPS.
 * videoUploadPrecheckByUserTier picks a single source by user tier, while videoBatchOk and
 * videoBatchOkGhostcut route each video through the sources in turn, using local counters.
 * Payloads where isGhostcutModel holds use one videoMinutesTotal and the videoUnifiedErase trial;
 * all other payloads split minutes and trials into logo and subtitle.
 */
package com.jm.qsy.bean.wm

import java.math.BigDecimal
import java.math.RoundingMode

object WmQuotaEvaluator {

    /**
     * Balances at or below this threshold count as empty, so tiny leftovers after scaling never
     * pass as usable minutes.
     */
    private val EPS = BigDecimal("0.000001")

    /**
     * valueOf goes through the Double's shortest decimal form, so 0.1 stays 0.1. Half-up rounding
     * to four places then turns 2.49995 into 2.5000.
     */
    private fun scaledBd(v: Double): BigDecimal = BigDecimal.valueOf(v).setScale(4, RoundingMode.HALF_UP)

    /**
     * Null balances count as zero. The 1e-9 bound absorbs floating-point dust. Any positive
     * pay-per-use balance of the model's own kinds blocks the trial, as does cycle membership or
     * an active member-detail window.
     */
    private fun trialGloballyEligible(q: WmQuotaPayload): Boolean {
        if (WmCycleMembership.isEffectiveCycleMember(q)) return false
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(q)) return false
        val imgPp = q.imageCountPayPerUse ?: 0
        return if (isGhostcutModel(q)) {
            (q.videoMinutesPayPerUse ?: 0.0) < 1e-9 && imgPp <= 0
        } else {
            (q.logoMinutesPayPerUse ?: 0.0) < 1e-9 && (q.subtitleMinutesPayPerUse ?: 0.0) < 1e-9 &&
                imgPp <= 0
        }
    }

    /**
     * Returned instead of the server count message when some trial uses remain but not enough for
     * a multi-video batch.
     */
    private const val BATCH_TRIAL_SINGLE_VIDEO_HINT = "请上传单个视频体验或开通会员后可继续使用"

    /**
     * For the ghostcut model, only types that WmQuotaPresentation accepts as video map to
     * videoUnifiedErase. Otherwise only the two literal types map to a feature. A null result
     * makes callers deny the trial or return no message.
     */
    private fun freeTrialFeatureForVideo(q: WmQuotaPayload, processType: String): WmFreeTrialFeatureQuota? {
        return if (isGhostcutModel(q)) {
            if (!WmQuotaPresentation.isGhostcutVideoProcessType(processType)) return null
            effectiveFreeTrial(q)?.videoUnifiedErase
        } else when (processType) {
            "VIDEO_LOGO_ERASE" -> effectiveFreeTrial(q)?.videoLogoErase
            "VIDEO_SUBTITLE_ERASE" -> effectiveFreeTrial(q)?.videoSubtitleErase
            else -> null
        }
    }

    private fun isGhostcutVideoProcessType(processType: String): Boolean =
        WmQuotaPresentation.isGhostcutVideoProcessType(processType)

    /** 首免通道：剩余次数须覆盖整批，且每条时长不超过单次上限（上限为 0 时不限）。 */
    private fun trialBatchOk(
        processType: String,
        quota: WmQuotaPayload,
        durationsSec: List<Int>,
    ): Boolean {
        // A missing feature fails the batch. Remaining 2 with three videos fails. Remaining 3 with
        // a 60 s cap and [30, 61] fails on the second video.
        val f = freeTrialFeatureForVideo(quota, processType) ?: return false
        val rem = (f.successRemaining ?: 0).coerceAtLeast(0)
        if (rem < durationsSec.size) return false
        val maxTrialSec = (f.maxDurationSecPerUse ?: 0).coerceAtLeast(0)
        if (maxTrialSec <= 0) return true
        return durationsSec.none { it > maxTrialSec }
    }

    /**
     * A count shortfall is reported before any duration overrun, and blank server messages become
     * null. With one use left and two videos the batch hint is returned; with none left the count
     * message is returned.
     */
    private fun trialDeniedMessageFromFeature(
        feature: WmFreeTrialFeatureQuota?,
        durationsSec: List<Int>,
    ): String? {
        if (feature == null) return null
        val rem = (feature.successRemaining ?: 0).coerceAtLeast(0)
        val maxTrialSec = (feature.maxDurationSecPerUse ?: 0).coerceAtLeast(0)
        val countMsg = feature.successCountExceededMessage?.trim()?.takeIf { it.isNotEmpty() }
        val durMsg = feature.durationExceededMessage?.trim()?.takeIf { it.isNotEmpty() }
        if (rem < durationsSec.size) {
            if (durationsSec.size > 1 && rem > 0) {
                return BATCH_TRIAL_SINGLE_VIDEO_HINT
            }
            return countMsg
        }
        // A cap of zero or less means any duration is allowed.
        if (maxTrialSec <= 0) return null
        if (durationsSec.any { it > maxTrialSec }) {
            return durMsg
        }
        return null
    }

    /**
     * Returns null when the trial does not apply, the batch is empty or no feature matches.
     * processType is trimmed first, so padded values still match.
     */
    fun trialTierUploadDeniedMessageOrNull(
        quota: WmQuotaPayload,
        processType: String,
        durationsSec: List<Int>,
    ): String? {
        if (!trialGloballyEligible(quota) || durationsSec.isEmpty()) return null
        val f = freeTrialFeatureForVideo(quota, processType.trim())
            ?: return null
        return trialDeniedMessageFromFeature(f, durationsSec)
    }

    /**
     * Covers ghostcut uploads made before a process type is chosen, so it reads videoUnifiedErase
     * directly. Non-ghostcut payloads get null.
     */
    fun trialGhostcutUploadDeniedMessageWhenProcessTypeUnset(
        quota: WmQuotaPayload,
        durationsSec: List<Int>,
    ): String? {
        if (!isGhostcutModel(quota)) return null
        if (!trialGloballyEligible(quota) || durationsSec.isEmpty()) return null
        val f = effectiveFreeTrial(quota)?.videoUnifiedErase
        return trialDeniedMessageFromFeature(f, durationsSec)
    }

    /**
     * An image trial needs one remaining use. A message is returned only when the clamped count is
     * zero.
     */
    fun trialImageDeniedMessageOrNull(quota: WmQuotaPayload): String? {
        if (!trialGloballyEligible(quota)) return null
        val f = effectiveFreeTrial(quota)?.imageWatermark ?: return null
        val rem = (f.successRemaining ?: 0).coerceAtLeast(0)
        if (rem >= 1) return null
        return f.successCountExceededMessage?.trim()?.takeIf { it.isNotEmpty() }
    }

    /**
     * On the manual image path, durationExceededMessage is returned whenever the feature exists,
     * whatever the remaining count. A null quota gives null.
     */
    fun trialImageManualDeniedMessageOrNull(quota: WmQuotaPayload?): String? {
        if (quota == null || !trialGloballyEligible(quota)) return null
        val f = effectiveFreeTrial(quota)?.imageWatermark ?: return null
        return f.durationExceededMessage?.trim()?.takeIf { it.isNotEmpty() }
    }

    /**
     * The AI image path shares the same count check.
     */
    fun trialImageAiDeniedMessageOrNull(quota: WmQuotaPayload): String? = trialImageDeniedMessageOrNull(quota)

    /** 优先用接口下发的剩余值；否则用 imageWatermark.maxDurationSecPerUse。 */
    fun imageFreeTrialManualRemainingHint(quota: WmQuotaPayload, fromApi: Int?): Int? {
        // A value from the API wins even when the trial counter is not in use. Negative values
        // clamp to 0.
        if (fromApi != null) return fromApi.coerceAtLeast(0)
        if (!imageManualSessionUsesFreeTrialCounter(quota)) return null
        return effectiveFreeTrial(quota)?.imageWatermark?.maxDurationSecPerUse?.coerceAtLeast(0)
    }

    /** 主额度无可用图片次数、会员详单日额度未生效且全局可享首免时，手动会话按首免计数。 */
    fun imageManualSessionUsesFreeTrialCounter(quota: WmQuotaPayload): Boolean {
        // When imageCountPeriod is null, period is derived as left minus pay-per-use. Left 5 with
        // pay-per-use 2 gives period 3 and availability 5, so the trial counter is not used.
        val payPp = (quota.imageCountPayPerUse ?: 0).coerceAtLeast(0)
        val total = (quota.imageCountLeft ?: 0).coerceAtLeast(0)
        val period = quota.imageCountPeriod ?: (total - payPp).coerceAtLeast(0)
        val mainClassAvail = period.coerceAtLeast(0) + payPp
        if (mainClassAvail > 0) return false
        // An active window only blocks the trial counter when a dailyQuota object is also present.
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(quota) && quota.memberDetail?.dailyQuota != null) {
            return false
        }
        return trialGloballyEligible(quota)
    }

    /**
     * Rounds seconds up to whole minutes, with a minimum of one. 61 s gives 120/60 = 2; 60 s gives
     * 119/60 = 1; zero or negative seconds give 1.
     */
    fun minutesNeeded(durationSec: Int): BigDecimal {
        val sec = durationSec.coerceAtLeast(0)
        if (sec <= 0) return BigDecimal.ONE
        // 秒数向上取整，按 60 秒 = 1 分钟折算
        val ceilSec = sec + 59
        return BigDecimal.valueOf((ceilSec / 60).coerceAtLeast(1).toLong())
    }

    /**
     * Each video is rounded on its own, so [30, 30] needs 2 minutes, not 1.
     */
    fun totalMinutesNeeded(durationsSec: List<Int>): BigDecimal {
        var sum = BigDecimal.ZERO
        for (s in durationsSec) sum = sum.add(minutesNeeded(s))
        return sum
    }

    /**
     * Returns (period, pay-per-use), both clamped at zero. With no explicit period, left 10 and
     * pay-per-use 4 give period 6 and pay 4.
     */
    private fun logoBuckets(q: WmQuotaPayload): Pair<BigDecimal, BigDecimal> {
        val perUse = scaledBd(q.logoMinutesPayPerUse ?: 0.0).max(BigDecimal.ZERO)
        val total = scaledBd(q.logoMinutesLeft ?: 0.0).max(BigDecimal.ZERO)
        val period = when (val lp = q.logoMinutesPeriod) {
            null -> total.subtract(perUse).max(BigDecimal.ZERO)
            else -> scaledBd(lp).max(BigDecimal.ZERO)
                ?: total.subtract(perUse).max(BigDecimal.ZERO)
        }
        return period to perUse
    }

    /**
     * Same split as logoBuckets, using the subtitle fields.
     */
    private fun subtitleBuckets(q: WmQuotaPayload): Pair<BigDecimal, BigDecimal> {
        val perUse = scaledBd(q.subtitleMinutesPayPerUse ?: 0.0).max(BigDecimal.ZERO)
        val total = scaledBd(q.subtitleMinutesLeft ?: 0.0).max(BigDecimal.ZERO)
        val period = when (val lp = q.subtitleMinutesPeriod) {
            null -> total.subtract(perUse).max(BigDecimal.ZERO)
            else -> scaledBd(lp).max(BigDecimal.ZERO)
                ?: total.subtract(perUse).max(BigDecimal.ZERO)
        }
        return period to perUse
    }

    /**
     * A ghostcut video type draws on videoMinutesTotal alone. Logo and subtitle types use the sum
     * of their two buckets, and any other type has an empty pool.
     */
    fun usableMinutesPoolForVideoMode(quota: WmQuotaPayload, processType: String): BigDecimal {
        if (isGhostcutModel(quota) && isGhostcutVideoProcessType(processType)) {
            return maxOf(
                BigDecimal.ZERO,
                scaledBd(quota.videoMinutesTotal ?: 0.0),
            )
        }
        return when (processType) {
            "VIDEO_LOGO_ERASE" -> {
                val (p, pp) = logoBuckets(quota)
                maxOf(BigDecimal.ZERO, p.add(pp))
            }
            "VIDEO_SUBTITLE_ERASE" -> {
                val (p, pp) = subtitleBuckets(quota)
                maxOf(BigDecimal.ZERO, p.add(pp))
            }
            else -> BigDecimal.ZERO
        }
    }

    /**
     * 是否至少有一类视频额度（分钟、会员详单日额度或首免）可消费。
     * @return true=至少有一类视频额度可消费；false=全类为 0
     */
    fun anyRoughVideoConsumptionPossible(quota: WmQuotaPayload): Boolean {
        // Checks minute balances first, then member-detail daily counts, then trial counts. The
        // first positive source returns true.
        if (isGhostcutModel(quota)) {
            if (scaledBd(quota.videoMinutesTotal ?: 0.0).compareTo(EPS) > 0) return true
        } else {
            val (p, pp) = logoBuckets(quota)
            if (p.add(pp).compareTo(EPS) > 0) return true
            val (sp, spp) = subtitleBuckets(quota)
            if (sp.add(spp).compareTo(EPS) > 0) return true
        }
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(quota) &&
            quota.memberDetail?.dailyQuota != null &&
            WmMemberDetailDailyGuard.anyVideoDailyRemaining(quota)
        ) {
            return true
        }
        // The trial is reached only when both minute checks failed. Trial eligibility additionally
        // requires zero pay-per-use.
        if (!trialGloballyEligible(quota)) return false
        val f = effectiveFreeTrial(quota)
        if (isGhostcutModel(quota)) {
            if ((f?.videoUnifiedErase?.successRemaining ?: 0) > 0) return true
        } else {
            if ((f?.videoLogoErase?.successRemaining ?: 0) > 0) return true
            if ((f?.videoSubtitleErase?.successRemaining ?: 0) > 0) return true
        }
        return false
    }

    /** 上传侧：任一处理模式可通过额度预检即可放行。 */
    fun canProceedUploadAnyMode(quota: WmQuotaPayload, durationsSec: List<Int>): Boolean {
        // Ghostcut payloads probe only VIDEO_MOVING_ERASE. videoBatchOk sends it to the ghostcut
        // path only if WmQuotaPresentation accepts it; otherwise it fails the literal type check.
        // Other payloads pass if either logo or subtitle mode fits.
        if (durationsSec.isEmpty()) return false
        if (isGhostcutModel(quota)) {
            return videoBatchOk(quota, "VIDEO_MOVING_ERASE", durationsSec)
        }
        return videoBatchOk(quota, "VIDEO_LOGO_ERASE", durationsSec) ||
            videoBatchOk(quota, "VIDEO_SUBTITLE_ERASE", durationsSec)
    }

    /**
     * 可用分钟池是否足以覆盖本批所需总分钟数。
     */
    fun paidMinutesPoolCoversBatch(
        quota: WmQuotaPayload,
        processType: String,
        durationsSec: List<Int>,
    ): Boolean {
        if (durationsSec.isEmpty()) return false
        // Needs cycle membership or a pool above EPS. The whole-minute total is then compared with
        // the pool: a pool of 2.5 with [61, 30] needs 3 and fails.
        if (!usesPaidMinutesPoolBatch(quota, processType)) return false
        val pool = usableMinutesPoolForVideoMode(quota, processType)
        if (pool.compareTo(EPS) <= 0) return false
        return totalMinutesNeeded(durationsSec).compareTo(pool) <= 0
    }

    /** 是否应走「本批须由会员周期或付费额度承载」的预检逻辑。 */
    fun usesPaidMinutesPoolBatch(quota: WmQuotaPayload, processType: String): Boolean {
        // Cycle members take this path even with an empty pool, so they get a pool check rather
        // than a trial check.
        if (WmCycleMembership.isEffectiveCycleMember(quota)) return true
        return usableMinutesPoolForVideoMode(quota, processType) > EPS
    }

    fun imageOk(quota: WmQuotaPayload): Boolean {
        val pp = (quota.imageCountPayPerUse ?: 0).coerceAtLeast(0)
        val total = (quota.imageCountLeft ?: 0).coerceAtLeast(0)
        val period = quota.imageCountPeriod ?: (total - pp).coerceAtLeast(0)
        val mainClassAvail = period.coerceAtLeast(0) + pp
        // req is 1 only when no main-class image use is available; otherwise it is 0 and the image
        // is allowed.
        val req = 1 - mainClassAvail.coerceAtMost(1)
        if (req <= 0) return true
        val daily = quota.memberDetail?.dailyQuota
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(quota)) {
            if (daily != null && (daily.imageWatermark?.effectiveRemaining() ?: 0) >= req) {
                return true
            }
        }
        if (trialGloballyEligible(quota)) {
            // successRemaining is not clamped here, so a negative value simply fails the req
            // comparison.
            val tr = effectiveFreeTrial(quota)?.imageWatermark?.successRemaining ?: 0
            if (tr >= req) return true
        }
        return false
    }

    /**
     * 逐条按 周期分钟 → 按次付费分钟 → 会员详单日额度 → 首免 的顺序检查本批能否承载。
     */
    fun videoBatchOk(quota: WmQuotaPayload, processType: String, durationsSec: List<Int>): Boolean {
        if (durationsSec.isEmpty()) return false
        if (isGhostcutModel(quota) && isGhostcutVideoProcessType(processType)) {
            return videoBatchOkGhostcut(quota, processType, durationsSec)
        }
        if (processType != "VIDEO_LOGO_ERASE" && processType != "VIDEO_SUBTITLE_ERASE") return false

        // When the trial does not apply, both trial limits stay zero, so the trial step below
        // never admits a video.
        val eligible = trialGloballyEligible(quota)
        val e0 = effectiveFreeTrial(quota)
        val trialLg = when (processType) {
            "VIDEO_LOGO_ERASE" -> e0?.videoLogoErase
            "VIDEO_SUBTITLE_ERASE" -> e0?.videoSubtitleErase
            else -> null
        }
        val trialCntRemStart = if (eligible) (trialLg?.successRemaining ?: 0).coerceAtLeast(0) else 0
        val trialMaxSec = if (eligible) (trialLg?.maxDurationSecPerUse ?: 0).coerceAtLeast(0) else 0

        var cntTrialRem = trialCntRemStart

        val daily = quota.memberDetail?.dailyQuota
        val memberDetailDayOpen = WmMemberDetailDailyGuard.isMemberDetailWindowActive(quota) && daily != null
        val vidVideoDailyLeft = if (memberDetailDayOpen) {
            WmMemberDetailDailyGuard.detailVideoRemaining(quota, processType)
        } else {
            0
        }
        // Negative daily counts become 0.
        var vidDaily = if (vidVideoDailyLeft <= 0) 0 else vidVideoDailyLeft
        // The daily duration cap is only looked up when daily uses remain.
        val vidMaxDailySec = if (vidDaily > 0) {
            WmMemberDetailDailyGuard.maxDetailVideoDurationSec(quota, processType)
        } else {
            0
        }

        // Both buckets are read, but only the pair matching processType is drawn down in the loop.
        var (logoPeriod, logoPay) = logoBuckets(quota)
        var (subPeriod, subPay) = subtitleBuckets(quota)

        // Each video first draws minutes through takePeriodThenPay. Minutes drawn for a video that
        // still has unmet need stay deducted when it falls through to daily or trial. For example,
        // period 1 with [120] draws 1, leaves 1 unmet, and moves on to the daily counts.
        for (sec in durationsSec) {
            val need = minutesNeeded(sec)
            var routed = false
            if (processType == "VIDEO_LOGO_ERASE") {
                val step = takePeriodThenPay(need, logoPeriod, logoPay)
                logoPeriod = step.first
                logoPay = step.second
                val spill = step.third
                if (spill.compareTo(BigDecimal.ZERO) <= 0) routed = true
            } else {
                val step = takePeriodThenPay(need, subPeriod, subPay)
                subPeriod = step.first
                subPay = step.second
                val spill = step.third
                if (spill.compareTo(BigDecimal.ZERO) <= 0) routed = true
            }
            if (!routed) {
                if (vidDaily > 0) {
                    // A daily use is spent only if the video fits the cap; a longer video moves on
                    // to the trial check.
                    if (vidMaxDailySec <= 0 || sec <= vidMaxDailySec) {
                        vidDaily -= 1
                        continue
                    }
                }
                if (cntTrialRem > 0) {
                    val ok = if (trialMaxSec <= 0 || sec <= trialMaxSec) {
                        cntTrialRem -= 1
                        true
                    } else false
                    if (ok) continue
                }
                // One video that no source can carry fails the whole batch.
                return false
            }
        }
        return true
    }

    /**
     * Here minutes are all-or-nothing per video. A total of 3 with [120, 120] spends 2 on the
     * first video, and the second, needing 2 against 1 left, moves on to the daily counts.
     */
    private fun videoBatchOkGhostcut(
        q: WmQuotaPayload,
        processType: String,
        durationsSec: List<Int>,
    ): Boolean {
        val memberDetailDayOpen = WmMemberDetailDailyGuard.isMemberDetailWindowActive(q) &&
            q.memberDetail?.dailyQuota != null
        var vidDaily = if (memberDetailDayOpen) {
            WmMemberDetailDailyGuard.detailVideoRemaining(q, processType)
        } else {
            0
        }.coerceAtLeast(0)
        val vidMaxDailySec = if (vidDaily > 0) {
            WmMemberDetailDailyGuard.maxDetailVideoDurationSec(q, processType)
        } else {
            0
        }

        var cntTrialRem = 0
        var trialMaxSec = 0
        if (trialGloballyEligible(q)) {
            val eTrial = effectiveFreeTrial(q)
            val f = eTrial?.videoUnifiedErase
            cntTrialRem = (f?.successRemaining ?: 0).coerceAtLeast(0)
            trialMaxSec = (f?.maxDurationSecPerUse ?: 0).coerceAtLeast(0)
        }

        // A negative total clamps to 0.
        val minutesTotalStart = BigDecimal.ZERO.max(scaledBd(q.videoMinutesTotal ?: 0.0))
        var minutesRemaining = minutesTotalStart

        for (sec in durationsSec) {
            val need = minutesNeeded(sec)
            when {
                minutesRemaining >= need -> {
                    minutesRemaining = minutesRemaining.subtract(need)
                }
                vidDaily > 0 && (vidMaxDailySec <= 0 || sec <= vidMaxDailySec) -> {
                    vidDaily -= 1
                }
                cntTrialRem > 0 && (trialMaxSec <= 0 || sec <= trialMaxSec) -> {
                    cntTrialRem -= 1
                }
                else -> return false
            }
        }
        return true
    }

    /**
     * 按用户层级预检本批视频：周期会员查分钟池；会员详单日额度窗口内查日额度；
     * 可享首免时查首免；否则逐条按额度路由。
     */
    fun videoUploadPrecheckByUserTier(
        quota: WmQuotaPayload,
        processType: String,
        durationsSec: List<Int>,
        enforceMemberDetailDayLimits: Boolean = true,
    ): Boolean {
        // Exactly one source is checked, with no fallback between tiers. Cycle members get the
        // pool check. An active member-detail window checks daily counts, or passes when
        // enforcement is off. Trial-eligible users get the trial check only, and everyone else
        // goes through videoBatchOk.
        if (durationsSec.isEmpty()) return false
        if (WmCycleMembership.isEffectiveCycleMember(quota)) {
            return cycleMemberBatchMinutesOk(quota, processType, durationsSec)
        }
        val memberDetailActive = WmMemberDetailDailyGuard.isMemberDetailWindowActive(quota) &&
            quota.memberDetail?.dailyQuota != null
        if (memberDetailActive) {
            return if (enforceMemberDetailDayLimits) {
                detailBatchOkForUpload(quota, processType, durationsSec)
            } else {
                true
            }
        }
        return if (trialGloballyEligible(quota)) {
            trialBatchOk(processType, quota, durationsSec)
        } else {
            videoBatchOk(quota, processType, durationsSec)
        }
    }

    /** 非周期会员、不在会员详单日额度窗口内且无按次付费余额时可享首免。 */
    fun trialChannelGlobEligible(quota: WmQuotaPayload): Boolean = trialGloballyEligible(quota)

    /**
     * For cycle members, the batch is admitted by minute-pool coverage alone.
     */
    private fun cycleMemberBatchMinutesOk(
        quota: WmQuotaPayload,
        processType: String,
        durationsSec: List<Int>,
    ): Boolean = paidMinutesPoolCoversBatch(quota, processType, durationsSec)

    /**
     * Returns (next period, next pay, unmet need). Need 3 with period 1 and pay 1 gives (0, 0, 1).
     * Inputs are expected to be non-negative, as the bucket helpers ensure.
     */
    private fun takePeriodThenPay(
        need: BigDecimal,
        period: BigDecimal,
        pay: BigDecimal,
    ): Triple<BigDecimal, BigDecimal, BigDecimal> {
        val pUse = period.min(need)
        val nextPeriod = period.subtract(pUse)
        val afterPerNeed = need.subtract(pUse)
        val payUse = pay.min(afterPerNeed)
        val nextPay = pay.subtract(payUse)
        val remainderNeed = afterPerNeed.subtract(payUse)
        return Triple(nextPeriod, nextPay, remainderNeed)
    }

    /**
     * Daily uses must cover the number of videos. With more than one video, the summed seconds are
     * compared with the cap: a cap of 300 with [200, 200] fails at 400.
     */
    private fun detailBatchOkForUpload(
        quota: WmQuotaPayload,
        processType: String,
        durationsSec: List<Int>,
    ): Boolean {
        val dailyRem = WmMemberDetailDailyGuard.detailVideoRemaining(quota, processType)
        if (dailyRem < durationsSec.size) return false
        val maxSec = WmMemberDetailDailyGuard.maxDetailVideoDurationSec(quota, processType)
        // A cap of zero or less means no duration limit.
        if (maxSec <= 0) return true
        if (durationsSec.isEmpty()) return true
        return durationsSec.singleOrNull()?.let { it <= maxSec } ?: (durationsSec.sum() <= maxSec)
    }
}
