/*
 * Turns a MineData's period subscriptions, pay-per-use lines and consumption hint into one
 * newline-joined text block, or null when there is nothing to show. buildBody drives the flow: an
 * optional shared monthly-ceiling line, then one line per subscription, then the pay lines, then a
 * hint. Quota text is built in two modes chosen by WmApiModelHolder.isGhostcut(): a single
 * video-minutes figure, or separate logo and subtitle minutes. Image counts appear in both modes.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.bean.MineData
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.Locale

/**
 * 将 Billing Cycle / 组合购买字段格式化为「我的」页可读多行文案。
 * Ghostcut 配额为**分钟**，文案用「分钟」；图片仍按张数。
 */
object WmMineDisplayFormatter {

    /** 保留两位小数（四舍五入），末尾多余 0 不展示。 */
    private fun fmtMin(v: Double): String {
        // HALF_UP at two decimals, so 1.005 gives 1.01 and 2.50 is shown as 2.5.
        val bd = BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP)
        // A zero value is replaced by an explicit scale-0 zero so it prints as "0".
        return (if (bd.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else bd.stripTrailingZeros()).toPlainString()
    }

    /**
     * Matching ignores case and surrounding spaces. Null or any other tier ranks 0, below PRO (1)
     * and MAX (2).
     */
    internal fun tierRank(tier: String?): Int {
        val t = tier?.trim()?.uppercase(Locale.ROOT)
        return when (t) {
            "MAX" -> 2
            "PRO" -> 1
            else -> 0
        }
    }

    /**
     * Tier rank decides first. Ties fall to monthly minutes, then image count. An empty list gives
     * null.
     */
    private fun pickCeilingSubscription(subs: List<WmMinePeriodSubscription>): WmMinePeriodSubscription? =
        subs.maxWithOrNull(
            compareBy<WmMinePeriodSubscription> { tierRank(it.tier) }
                // 同档位时，月度分钟额度越小越靠后（取最大值时优先额度大的）
                .thenByDescending {
                    // When video minutes are null, the sum of logo and subtitle minutes stands in.
                    if (WmApiModelHolder.isGhostcut()) {
                        it.monthlyVideoMinutes ?: ((it.monthlyLogoMinutes ?: 0.0) + (it.monthlySubtitleMinutes ?: 0.0))
                    } else {
                        (it.monthlyLogoMinutes ?: 0.0) + (it.monthlySubtitleMinutes ?: 0.0)
                    }
                }
                .thenByDescending { it.monthlyImageCount ?: 0 },
        )

    private fun monthlyQuotaSuffix(p: WmMinePeriodSubscription): String =
        buildList {
            val l = p.monthlyLogoMinutes
            val s = p.monthlySubtitleMinutes
            val i = p.monthlyImageCount
            if (WmApiModelHolder.isGhostcut()) {
                val video = p.monthlyVideoMinutes ?: ((l ?: 0.0) + (s ?: 0.0))
                // Amounts under 0.005 would round to 0.00 and are left out, so 0.004 adds nothing
                // while 0.005 shows as 0.01.
                if (video >= 0.005) add("视频处理 ${fmtMin(video)} 分钟")
            } else {
                if (l != null && l >= 0.005) add("标志 ${fmtMin(l)} 分钟")
                if (s != null && s >= 0.005) add("字幕 ${fmtMin(s)} 分钟")
            }
            // Only positive image counts are listed. If no item qualifies, the joined result is an
            // empty string.
            if (i != null && i > 0) add("图片 $i 张")
        }.joinToString(" / ")

    private fun buildMonthlyCeilingLine(subs: List<WmMinePeriodSubscription>): String? {
        // A shared ceiling only makes sense across two or more subscriptions.
        if (subs.size <= 1) return null
        val ceiling = pickCeilingSubscription(subs) ?: return null
        val q = monthlyQuotaSuffix(ceiling)
        if (q.isEmpty()) return null
        return "每月额度（按高档位就高）：$q"
    }

    private fun formatSubscriptionLine(p: WmMinePeriodSubscription): String {
        val name = p.displayName?.trim()?.takeIf { it.isNotEmpty() }
            ?: when (p.tier?.trim()?.uppercase(Locale.ROOT)) {
                "MAX" -> "旗舰版·周期会员"
                "PRO" -> "专业版·周期会员"
                else -> "周期会员"
            }
        val exp = p.expireAt?.trim()?.takeIf { it.isNotEmpty() } ?: "有效期见服务端"
        val q = monthlyQuotaSuffix(p).takeIf { it.isNotEmpty() }
        return buildString {
            append(name)
            append(" · 截至 ")
            append(exp)
            if (q != null) {
                append(" · 每月 ")
                append(q)
            }
        }
    }

    fun buildBody(mine: MineData): String? {
        val subs = mine.wmPeriodSubscriptions ?: emptyList()
        val payLines = mine.wmPayPerUseLines ?: emptyList()
        val hint = mine.wmConsumeHint?.trim() ?: ""

        if (subs.isEmpty() && payLines.isEmpty() && hint.isEmpty()) return null

        val parts = mutableListOf<String>()

        if (subs.isNotEmpty()) {
            buildMonthlyCeilingLine(subs)?.let { parts.add(it) }
            // Subscriptions are ordered by highest tier first. Within a tier, expireAt is compared
            // as plain text, and a null expireAt sorts first.
            subs.sortedWith(
                compareByDescending<WmMinePeriodSubscription> { tierRank(it.tier) }
                    .thenBy { it.expireAt ?: "" },
            ).forEach { parts.add(formatSubscriptionLine(it)) }
        }

        payLines.map { it.trim() }
            .filter { it.isNotEmpty() }
            .forEach { parts.add(it) }

        var h = hint
        // The default consumption-order text is used only when both pools exist and the server
        // sent no hint.
        if (subs.isNotEmpty() && payLines.isNotEmpty() && h.isEmpty()) {
            h = "消耗顺序：Billing Cycle 周期池优先，用尽后扣按次购买额度（参见会员规则 v5）。"
        }
        if (h.isNotEmpty()) parts.add(h)

        // Trimming means a result made only of whitespace returns null.
        val out = parts.joinToString("\n").trim()
        return out.ifEmpty { null }
    }
}
