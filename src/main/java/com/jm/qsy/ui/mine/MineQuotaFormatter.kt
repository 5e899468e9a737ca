/*
 * Builds the quota text for the mine page from a WmQuotaPayload: an optional per-billing template
 * line, remaining-balance lines, a per-tier breakdown, free-trial counts and a PRO/MAX expiry
 * line, plus boolean checks that decide which of these texts to show. Each text branches on
 * isGhostcutModel. That model shows one combined video-minute figure, while the other model lists
 * logo and subtitle minutes separately. Image counts appear under both models. Expiry days are
 * formatted through one shared Shanghai-zone SimpleDateFormat, which every caller locks before
 * use. A null payload yields null, an empty string or false.
 */
package com.jm.qsy.ui.mine

import com.jm.qsy.MyApp
import com.jm.qsy.R
import com.jm.qsy.bean.wm.WmCycleMembership
import com.jm.qsy.bean.wm.WmMemberDetailTime
import com.jm.qsy.bean.wm.WmQuotaPayload
import com.jm.qsy.bean.wm.WmQuotaPresentation
import com.jm.qsy.bean.wm.effectiveFreeTrial
import com.jm.qsy.bean.wm.isGhostcutModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** 我的页额度相关文案的格式化 */
object MineQuotaFormatter {

    /**
     * Expiry days are computed in this zone rather than the device zone, so every device shows the
     * same calendar day.
     */
    private val SHANGHAI = TimeZone.getTimeZone("Asia/Shanghai")
    /**
     * SimpleDateFormat keeps mutable state, so every format call in this object synchronizes on
     * this instance.
     */
    private val DAY_CN = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).apply { timeZone = SHANGHAI }

    /** 购时约定的每节拍额度模板行；无内容时为 null */
    fun periodGrantTemplateLine(q: WmQuotaPayload?): String? {
        val qq = q ?: return null
        val imgTpl = qq.periodMonthlyImageCount
        val parts = mutableListOf<String>()
        if (qq.isGhostcutModel()) {
            // Minute values below 0.005, or null, are left out of the template.
            qq.periodMonthlyVideoMinutes?.takeIf { it >= 0.005 }?.let { m ->
                parts.add("视频处理 ${formatMinutes(m)} 分钟/节拍")
            }
        } else {
            qq.periodMonthlyLogoMinutes?.takeIf { it >= 0.005 }?.let { m ->
                parts.add("标志 ${formatMinutes(m)} 分钟/节拍")
            }
            qq.periodMonthlySubtitleMinutes?.takeIf { it >= 0.005 }?.let { m ->
                parts.add("字幕 ${formatMinutes(m)} 分钟/节拍")
            }
        }
        // A null, zero or negative image count adds no image segment.
        if (imgTpl != null && imgTpl > 0) parts.add("图片 $imgTpl 张/节拍")
        // Returns null rather than a bare prefix, so detailBlock simply skips the line.
        if (parts.isEmpty()) return null
        return "购时约定 · 每 Billing 节拍：${parts.joinToString(" · ")}"
    }

    private fun formatMinutes(v: Double): String {
        // Rounds half-up to one decimal: 12.34 gives 12.3 and 2.25 gives 2.3.
        val bd = BigDecimal.valueOf(v).setScale(1, RoundingMode.HALF_UP)
        // A zero value is pinned to scale 0 so it prints as "0". Otherwise trailing zeros are
        // dropped, so 12.0 becomes 12.
        val stripped = if (bd.signum() == 0) BigDecimal.ZERO.setScale(0) else bd.stripTrailingZeros()
        // toPlainString keeps stripped values out of exponent form: 100.0 strips to 1E+2 but
        // prints as "100".
        return stripped.toPlainString()
    }

    /**
     * Returns lines in a fixed order: the optional expiry line, remaining totals, the per-tier
     * breakdown, then free-trial counts. Both public detail blocks build on this list.
     */
    private fun detailBlockBucketAndTrialLines(
        q: WmQuotaPayload,
        hideFreeTrialExtras: Boolean,
        /** false：仅权益明细，不在开头附加「专业/旗舰有效期至」 */
        includeWmPaidCycleExpireLine: Boolean = true,
    ): List<String> {
        val lines = mutableListOf<String>()
        if (includeWmPaidCycleExpireLine) {
            wmPaidCycleExpireDisplayLine(q)?.let { lines.add(it) }
        }
        // Negative image counts are clamped to 0, so they produce no line.
        val img = (q.imageCountLeft ?: 0).coerceAtLeast(0)
        if (q.isGhostcutModel()) {
            val vid = q.videoMinutesTotal ?: 0.0
            if (vid >= 0.01) lines.add("视频处理 · 剩余 ${formatMinutes(vid)} 分钟")
            val vidC = q.videoMinutesPeriod ?: 0.0
            val vidR = q.videoMinutesPayPerUse ?: 0.0
            // The split between period and pay-per-use minutes appears when either part reaches
            // 0.01, even if the total line above was skipped.
            if (vidC >= 0.01 || vidR >= 0.01) {
                lines.add(
                    "其中 周期 ${formatMinutes(vidC)} 分钟 · 按次 ${formatMinutes(vidR)} 分钟",
                )
            }
        } else {
            val lo = q.logoMinutesLeft ?: 0.0
            val su = q.subtitleMinutesLeft ?: 0.0
            if (lo >= 0.01) lines.add("标志消除 · 剩余 ${formatMinutes(lo)} 分钟")
            if (su >= 0.01) lines.add("字幕消除 · 剩余 ${formatMinutes(su)} 分钟")
        }
        if (img > 0) lines.add("图片去水印 · 剩余 $img 次")

        // Keeps only entitlement rows that have some balance in the fields relevant to the current
        // model.
        val tiers = q.periodEntitlements.orEmpty().filter { en ->
            if (q.isGhostcutModel()) {
                (en.videoMinutesRemaining ?: 0.0) >= 0.01 || (en.imageCountRemaining ?: 0) > 0
            } else {
                (en.logoMinutesRemaining ?: 0.0) >= 0.01 ||
                    (en.subtitleMinutesRemaining ?: 0.0) >= 0.01 ||
                    (en.imageCountRemaining ?: 0) > 0
            }
        }
        // The breakdown appears only when two or more tiers have a balance. With one or none, only
        // the totals above are shown.
        if (tiers.size > 1) {
            for (en in tiers) {
                // A tier of " pro " becomes "PRO". A null or blank tier falls back to 套餐.
                val tier = en.tier.orEmpty().trim().uppercase(Locale.ROOT).ifEmpty { "套餐" }
                val seg = mutableListOf<String>()
                if (q.isGhostcutModel()) {
                    (en.videoMinutesRemaining ?: 0.0).takeIf { it >= 0.01 }?.let {
                        seg.add("视频 ${formatMinutes(it)} 分")
                    }
                } else {
                    (en.logoMinutesRemaining ?: 0.0).takeIf { it >= 0.01 }?.let {
                        seg.add("标志 ${formatMinutes(it)} 分")
                    }
                    (en.subtitleMinutesRemaining ?: 0.0).takeIf { it >= 0.01 }?.let {
                        seg.add("字幕 ${formatMinutes(it)} 分")
                    }
                }
                val ic = en.imageCountRemaining ?: 0
                if (ic > 0) seg.add("图片 $ic 次")
                // Produces, for example, "PRO·标志 3 分 · 图片 5 次". A tier whose segments are all
                // empty adds nothing.
                if (seg.isNotEmpty()) lines.add("$tier·${seg.joinToString(" · ")}")
            }
        }

        // Trial counts come from effectiveFreeTrial. A missing trial object or count counts as 0
        // and adds no line.
        if (!hideFreeTrialExtras) {
            val exFt = q.effectiveFreeTrial()
            if (q.isGhostcutModel()) {
                val ftV = exFt?.videoUnifiedErase?.successRemaining ?: 0
                if (ftV > 0) lines.add("免费体验 · 视频处理 $ftV 次")
            } else {
                val ftL = exFt?.videoLogoErase?.successRemaining ?: 0
                val ftSr = exFt?.videoSubtitleErase?.successRemaining ?: 0
                if (ftL > 0) lines.add("免费体验 · 标志去水印 $ftL 次")
                if (ftSr > 0) lines.add("免费体验 · 字幕去水印 $ftSr 次")
            }
            val ftI = exFt?.imageWatermark?.successRemaining ?: 0
            if (ftI > 0) lines.add("免费体验 · 图片去水印 $ftI 次")
        }

        return lines
    }

    private fun detailBlock(
        q: WmQuotaPayload?,
        hideFreeTrialExtras: Boolean,
        includeWmPaidCycleExpireLine: Boolean,
    ): String {
        // A null payload gives an empty string. Otherwise the template line comes first, then the
        // balance lines, joined by newlines.
        val qq = q ?: return ""
        val blocks = mutableListOf<String>()
        periodGrantTemplateLine(qq)?.let { blocks.add(it) }
        blocks.addAll(detailBlockBucketAndTrialLines(qq, hideFreeTrialExtras, includeWmPaidCycleExpireLine))
        return blocks.joinToString("\n")
    }

    private fun detailBlockWithoutTemplateAndBuckets(
        q: WmQuotaPayload?,
        hideFreeTrialExtras: Boolean,
        includeWmPaidCycleExpireLine: Boolean,
    ): String {
        // Same result as detailBlock but without the template line.
        val qq = q ?: return ""
        return detailBlockBucketAndTrialLines(qq, hideFreeTrialExtras, includeWmPaidCycleExpireLine)
            .joinToString("\n")
    }

    /** 购时约定 + 桶余量 + 分档 + 体验 */
    fun quotaDetailBlock(
        q: WmQuotaPayload?,
        hideFreeTrialExtras: Boolean = false,
        includeWmPaidCycleExpireLine: Boolean = true,
    ): String = detailBlock(q, hideFreeTrialExtras, includeWmPaidCycleExpireLine)

    /** 我的页并排卡片：不含「购时约定」模板行，仅桶余量、分档、体验与可选 WM 有效期。 */
    fun quotaDetailBlockForCommercialMineCard(
        q: WmQuotaPayload?,
        hideFreeTrialExtras: Boolean,
        includeWmPaidCycleExpireLine: Boolean = true,
    ): String = detailBlockWithoutTemplateAndBuckets(q, hideFreeTrialExtras, includeWmPaidCycleExpireLine)

    /** 单行紧凑摘要 */
    fun shortRibbon(q: WmQuotaPayload?, hideFreeTrialExtras: Boolean = false): String {
        // Produces one line joined by a spaced dot, using the same thresholds as the detail block
        // but shorter labels.
        val qq = q ?: return ""
        val out = mutableListOf<String>()
        val img = (qq.imageCountLeft ?: 0).coerceAtLeast(0)
        val ghost = qq.isGhostcutModel()
        if (ghost) {
            (qq.videoMinutesTotal ?: 0.0).takeIf { it >= 0.01 }?.let { out.add("视频处理 ${formatMinutes(it)} 分钟") }
        } else {
            val lo = qq.logoMinutesLeft ?: 0.0
            val su = qq.subtitleMinutesLeft ?: 0.0
            if (lo >= 0.01) out.add("标志 ${formatMinutes(lo)} 分钟")
            if (su >= 0.01) out.add("字幕 ${formatMinutes(su)} 分钟")
        }
        if (img > 0) out.add("图片 $img 次")
        if (!hideFreeTrialExtras) {
            val ft = qq.effectiveFreeTrial()
            if (ghost) {
                val fv = ft?.videoUnifiedErase?.successRemaining ?: 0
                if (fv > 0) out.add("体验·视频×$fv")
            } else {
                val fl = ft?.videoLogoErase?.successRemaining ?: 0
                val fs = ft?.videoSubtitleErase?.successRemaining ?: 0
                if (fl > 0) out.add("体验·标志×$fl")
                if (fs > 0) out.add("体验·字幕×$fs")
            }
            val fi = ft?.imageWatermark?.successRemaining ?: 0
            if (fi > 0) out.add("体验·图片×$fi")
        }
        // The full expiry line, with its title and reset suffix, is used only when nothing else
        // was added. Otherwise just "有效期至" and the day are appended. In both cases the day must
        // exist, or nothing is added.
        if (out.isEmpty() && WmCycleMembership.isEffectiveCycleMember(qq)) {
            wmPaidCycleExpireDisplayLine(qq)?.let { out.add(it) }
        } else if (WmCycleMembership.isEffectiveCycleMember(qq)) {
            wmPaidCycleExpireCalendarDay(qq)?.let { out.add("有效期至 $it") }
        }
        return out.joinToString("  ·  ")
    }

    /**
     * Free-trial balances do not count here, unlike in hasAnyPurchasedOrTrial. This check feeds
     * shouldHideFreeTrialCopy.
     */
    fun hasActiveCommercialQuota(q: WmQuotaPayload?): Boolean {
        val qq = q ?: return false
        if (WmCycleMembership.isEffectiveCycleMember(qq)) return true
        if (WmQuotaPresentation.hasPaidVideoMinutes(qq)) return true
        if ((qq.imageCountLeft ?: 0) > 0) return true
        return false
    }

    /**
     * 有效周期会员，或存在付费视频分钟（[WmQuotaPresentation.hasPaidVideoMinutes]）。
     */
    fun hasPaidMinuteQuota(q: WmQuotaPayload?): Boolean {
        val qq = q ?: return false
        if (WmCycleMembership.isEffectiveCycleMember(qq)) return true
        return WmQuotaPresentation.hasPaidVideoMinutes(qq)
    }

    /** 付费周期有效，或存在付费分钟、图片余量、体验剩余 */
    fun hasAnyPurchasedOrTrial(q: WmQuotaPayload?): Boolean {
        val qq = q ?: return false
        if (WmCycleMembership.isEffectiveCycleMember(qq)) return true
        if (WmQuotaPresentation.hasPaidVideoMinutes(qq)) return true
        if ((qq.imageCountLeft ?: 0) > 0) return true
        val ft = qq.effectiveFreeTrial()
        if (qq.isGhostcutModel()) {
            if ((ft?.videoUnifiedErase?.successRemaining ?: 0) > 0) return true
        } else {
            if ((ft?.videoLogoErase?.successRemaining ?: 0) > 0) return true
            if ((ft?.videoSubtitleErase?.successRemaining ?: 0) > 0) return true
        }
        if ((ft?.imageWatermark?.successRemaining ?: 0) > 0) return true
        return false
    }

    /** 会员或有付费商业额度时隐藏体验文案 */
    fun shouldHideFreeTrialCopy(isMember: Boolean, q: WmQuotaPayload?): Boolean =
        isMember || hasActiveCommercialQuota(q)

    /** 当前周期 PRO/MAX 档有效期日期（Asia/Shanghai），取该档权益行 expireAt，缺省回退 periodEnd；无有效周期权益或已过期为 null */
    fun wmPaidCycleExpireCalendarDay(q: WmQuotaPayload?): String? {
        // Requires an effective cycle membership and a dominant tier of PRO or MAX, compared
        // case-insensitively after trimming.
        if (!WmCycleMembership.isEffectiveCycleMember(q)) return null
        val qq = q ?: return null
        val prim = qq.dominantTier?.trim()?.uppercase(Locale.ROOT) ?: return null
        if (prim != "PRO" && prim != "MAX") return null
        val en =
            qq.periodEntitlements.orEmpty().firstOrNull {
                it.tier?.trim()?.equals(prim, ignoreCase = true) == true &&
                    !it.status.equals("SUSPENDED", ignoreCase = true)
            }
        val expRaw = en?.expireAt ?: qq.periodEnd
        val ms = WmMemberDetailTime.parseExpireToMillis(expRaw) ?: return null
        // A timestamp at or before now yields null, even when membership reports the cycle as
        // effective.
        if (System.currentTimeMillis() >= ms) return null
        // The format result is returned from inside the lock, so the shared formatter is never
        // used concurrently.
        synchronized(DAY_CN) { return DAY_CN.format(Date(ms)) }
    }

    /**
     * 明细末段：「专业会员权益有效期至 …」等需同时存在 [WmQuotaPayload.dominantTier] 与 PRO/MAX 档有效期日。
     */
    fun wmPaidCycleExpireDisplayLine(q: WmQuotaPayload?): String? {
        // Everything after this runs only when an unexpired PRO/MAX day exists, so the title and
        // suffix never appear without a date.
        val day = wmPaidCycleExpireCalendarDay(q) ?: return null
        val qq = q ?: return null
        val prim = qq.dominantTier?.trim()?.uppercase(Locale.ROOT) ?: return null
        val title =
            when (prim) {
                "MAX" -> "旗舰会员"
                "PRO" -> "专业会员"
                else -> return null
            }
        // For example, "专业会员权益有效期至" followed by the day and any reset suffix.
        return "${title}权益有效期至 $day${cycleNextResetSuffix(qq)}"
    }

    /** 周期有效时，以周期终点加一个月的日期拼成重置提示后缀 */
    private fun cycleNextResetSuffix(q: WmQuotaPayload?): String {
        val qq = q ?: return ""
        if (!WmCycleMembership.isEffectiveCycleMember(qq)) return ""
        // The suffix is emitted only under the same conditions as the expiry day itself.
        if (wmPaidCycleExpireCalendarDay(qq) == null) return ""
        // This lookup differs from wmPaidCycleExpireCalendarDay. It prefers periodEnd, then the
        // first entitlement row of any tier, so the reset date can differ from the displayed
        // expiry day.
        val endRaw =
            qq.periodEnd
                ?: qq.periodEntitlements?.firstOrNull()?.expireAt
        val endMs = WmMemberDetailTime.parseExpireToMillis(endRaw)
        if (endMs != null) {
            val next =
                Calendar.getInstance(SHANGHAI).apply {
                    timeInMillis = endMs
                    // Calendar clamps the month overflow: day 31 plus one month into a 30-day
                    // month becomes day 30.
                    add(Calendar.MONTH, 1)
                }
            val dayStr = synchronized(DAY_CN) { DAY_CN.format(next.time) }
            // The next-reset day is inserted into a string resource through the application
            // instance. An unparseable end time gives an empty suffix.
            return MyApp.instance.getString(R.string.mine_cycle_reset_fmt, dayStr)
        }
        return ""
    }
}
