/*
 * Turns a quota payload's period entitlements into the text block for a queued-renewal bar.
 * buildBlock splits rows into live ones (not SUSPENDED, expiry still ahead) and queued ones
 * (SUSPENDED, expiry still ahead). It picks the current plan by tier, and the bar is shown only
 * when that plan is MAX and a queued row exists. Expiry strings are read as ISO timestamps and
 * shown as calendar days in Shanghai time. Any missing or unparseable piece yields the invisible
 * empty block.
 */
package com.jm.qsy.bean.wm

import android.content.Context
import com.jm.qsy.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * 去水印套餐预约续费条：文案取自 [WmQuotaPayload.periodEntitlements]，
 * 展示日期由 [WmQuotaPeriodEntitlement.expireAt] 在 **Asia/Shanghai** 格式化，
 * 当前套餐无法解析时回落到 [WmQuotaPayload.periodEnd]。
 */
object WmPeriodPlanQueueFormatter {

    data class Block(
        val visible: Boolean,
        val currentTitle: String,
        val currentValidUntil: String,
        val nextTierTitle: String,
        val usableUntilLine: String,
    )

    private val SHANGHAI: TimeZone = TimeZone.getTimeZone("Asia/Shanghai")

    /**
     * Shanghai is UTC+8, so an instant at 16:00 UTC or later prints as the next calendar day.
     */
    private val DAY_FMT_CN: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).apply { timeZone = SHANGHAI }

    /**
     * Patterns are tried in this order. Offset patterns take the zone from the text, and
     * literal-'Z' patterns are read in the formatter's UTC zone.
     */
    private val ISO_PARSE_CANDIDATES: List<SimpleDateFormat> = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSSX",
        "yyyy-MM-dd'T'HH:mm:ssX",
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
    ).map { SimpleDateFormat(it, Locale.US).apply { isLenient = false; timeZone = SimpleTimeZone(0, "UTC") } }

    /**
     * Returns epoch millis from the first pattern that parses the trimmed text, or null for blank
     * text or no match.
     */
    private fun parseIsoMillis(raw: String?): Long? {
        if (raw.isNullOrBlank()) return null
        val s = raw.trim()
        for (fmt in ISO_PARSE_CANDIDATES) {
            // SimpleDateFormat 非线程安全，按实例加锁
            synchronized(fmt) {
                try {
                    fmt.parse(s)?.let { return it.time }
                } catch (_: ParseException) {
                }
            }
        }
        return null
    }

    /** 到期日：按 Asia/Shanghai 自然日展示。 */
    private fun dayStringShanghai(raw: String?): String? = dayStringShanghaiQuota(raw)

    /**
     * A null result lets callers chain fallbacks with the elvis operator.
     */
    private fun dayStringShanghaiQuota(raw: String?): String? {
        val ms = parseIsoMillis(raw) ?: return null
        return DAY_FMT_CN.format(Date(ms))
    }

    /**
     * A null tier compares as null and gives false.
     */
    private fun isMaxTier(tier: String?): Boolean =
        tier?.trim().equals("MAX", ignoreCase = true)

    /**
     * Null or unrecognised tiers fall back to the generic label.
     */
    private fun tierShortName(context: Context, tier: String?): String {
        return when (tier?.trim()?.uppercase(Locale.US)) {
            "MAX" -> context.getString(R.string.vip_v2_col_max)
            "PRO" -> context.getString(R.string.vip_v2_tier_pro)
            else -> context.getString(R.string.wm_plan_queue_tier_generic)
        }
    }

    private fun isSuspended(e: WmQuotaPeriodEntitlement): Boolean =
        e.status?.trim().equals("SUSPENDED", ignoreCase = true)

    /**
     * An unparseable or missing expiry counts as expired, so that row is left out of both the live
     * and queued sets.
     */
    private fun expiresInFuture(e: WmQuotaPeriodEntitlement): Boolean {
        val end = parseIsoMillis(e.expireAt) ?: return false
        return end > System.currentTimeMillis()
    }

    private const val MS_PER_DAY: Long = 86_400_000L

    private fun formatQueuedUsableLine(
        context: Context,
        queuedDay: String,
        remainingMs: Long?,
    ): String {
        // Without a usable remaining duration, only the date is shown.
        if (remainingMs == null) {
            return context.getString(R.string.wm_plan_queue_usable_until, queuedDay)
        }
        if (remainingMs <= 0L) {
            return context.getString(R.string.wm_plan_queue_usable_until, queuedDay)
        }
        // Partial days round up, so 90,000,000 ms is about 1.04 days and shows as 2. The minimum
        // is 1.
        val days = kotlin.math.ceil(remainingMs.toDouble() / MS_PER_DAY.toDouble()).toInt().coerceAtLeast(1)
        return context.getString(R.string.wm_plan_queue_usable_until_days, queuedDay, days)
    }

    /** 数值越大越优先作为「当前生效」排序键。 */
    private fun tierRankDominant(tier: String?): Int = when (tier?.trim()?.uppercase(Locale.US)) {
        "MAX" -> 2
        "PRO" -> 1
        else -> 0
    }

    /** 已排预约条中：小者优先作为次卡。 */
    private fun tierRankQueued(tier: String?): Int = when (tier?.trim()?.uppercase(Locale.US)) {
        "PRO" -> 0
        "MAX" -> 1
        else -> 9
    }

    /**
     * 仅当「当前生效」的未过期行为 MAX 档且存在未过期的 SUSPENDED 行时，才展示次卡叠加文案。
     */
    fun buildBlock(context: Context, quota: WmQuotaPayload?): Block {
        // Every early exit returns this block, so the bar stays hidden.
        val empty = Block(false, "", "", "", "")
        if (quota == null) return empty

        val list = quota.periodEntitlements.orEmpty()
        val live = list.filter { !isSuspended(it) && expiresInFuture(it) }

        val byDominant = compareBy<WmQuotaPeriodEntitlement> { tierRankDominant(it.tier) }
        // The highest tier rank wins. Within the same rank, the reversed expiry comparison makes
        // the earliest expiry the maximum.
        val cur = live.maxWithOrNull { a, b ->
            val c = byDominant.compare(a, b)
            if (c != 0) c else (parseIsoMillis(b.expireAt) ?: Long.MIN_VALUE).compareTo(parseIsoMillis(a.expireAt) ?: Long.MIN_VALUE)
        } ?: return empty

        // 仅当「当前生效」为高级套餐且有预约条时，才展示次卡叠加文案
        if (!isMaxTier(cur.tier)) {
            return empty
        }

        val queued = list.filter { isSuspended(it) && expiresInFuture(it) }
        // PRO is chosen before MAX, and MAX before unknown tiers. On a tie, the first row in list
        // order is kept.
        val next = queued.minWithOrNull { a, b -> tierRankQueued(a.tier).compareTo(tierRankQueued(b.tier)) } ?: return empty

        // The current day falls back to the payload's periodEnd, and the bar is hidden if neither
        // value parses.
        val curDay = dayStringShanghai(cur.expireAt) ?: dayStringShanghaiQuota(quota.periodEnd) ?: return empty
        val nextDay = dayStringShanghai(next.expireAt) ?: return empty

        // The remaining duration of the queued row decides whether a day count is shown.
        val usableLine = formatQueuedUsableLine(context, nextDay, next.remainingDurationMs)

        return Block(
            visible = true,
            currentTitle = context.getString(R.string.wm_plan_queue_current_line, tierShortName(context, cur.tier)),
            currentValidUntil = context.getString(R.string.wm_plan_queue_valid_until, curDay),
            nextTierTitle = context.getString(R.string.wm_plan_queue_next_line, tierShortName(context, next.tier)),
            usableUntilLine = usableLine,
        )
    }
}
