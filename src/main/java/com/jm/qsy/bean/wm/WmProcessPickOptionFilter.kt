/*
 * Decides which processing tiers the picker shows, using the quota snapshot last stored by
 * updateQuota. effectivePickOrder cleans the configured order. It then narrows the order to the
 * three detail tiers or the three pro tiers when the matching check holds, and moves the
 * configured default key to the front. The two checks cannot both hold, because they disagree on
 * whether the daily detail window is active.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.constant.appInfo
import com.jm.qsy.constant.isMember

/**
 * 处理档位列表过滤 + 默认档置首。
 *
 * 规则：
 * 1. 非月/季/年会员且每日去水印详情窗口内 → 只保留会员详情基础三档。
 * 2. ghostcut 模型、非会员、详情窗口未开、无付费分钟且免费体验视频仍有余量 → 只保留专业版三档。
 * 3. [dataDictionary.wmDefaultProcessKey] 若在过滤后的列表中则置首，其余顺序不变。
 */
object WmProcessPickOptionFilter {

    private val MEMBER_DETAIL_KEYS = setOf(
        "logo",
        "subtitle",
        "moving",
    )

    private val FREE_TRIAL_PRO_KEYS = setOf(
        "proShortVideo",
        "proFullErase",
        "proRegionErase",
    )

    /**
     * Written only by updateQuota. While it is null, both restriction checks return false and the
     * full order is shown.
     */
    @Volatile
    var latestQuota: WmQuotaPayload? = null

    /**
     * Incremented on every updateQuota call, including calls with null, so readers can tell that a
     * new snapshot arrived.
     */
    @Volatile
    var quotaRevision: Int = 0
        private set

    /** 列表为空/未配置时使用 [WmProcessConsumeRates.DEFAULT_PICK_ORDER]。 */
    fun effectivePickOrder(pickOrder: List<String>?): List<String> {
        // Example: [" logo ", "", "logo", "moving"] becomes [logo, moving]. A null list, or one
        // holding only blanks, falls back to DEFAULT_PICK_ORDER.
        val order = pickOrder
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            ?.distinct()
            ?.takeIf { it.isNotEmpty() }
            ?: WmProcessConsumeRates.DEFAULT_PICK_ORDER
        return when {
            shouldRestrictToMemberDetailBasic() -> {
                val filtered = order.filter { it in MEMBER_DETAIL_KEYS }
                applyDefaultFirst(filtered)
            }
            shouldRestrictToFreeTrialProOnly() -> {
                val filtered = order.filter { it in FREE_TRIAL_PRO_KEYS }
                applyDefaultFirst(filtered)
            }
            else -> applyDefaultFirst(order)
        }
    }

    /**
     * 仅剩免费体验视频分钟（非会员、无详情日窗、无付费分钟包）→ 只保留专业版三档。
     */
    fun shouldRestrictToFreeTrialProOnly(): Boolean {
        val quota = latestQuota ?: return false
        if (!quota.isGhostcutModel()) return false
        if (isMember) return false
        if (WmCycleMembership.isEffectiveCycleMember(quota)) return false
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(quota)) return false
        if (WmQuotaPresentation.hasPaidVideoMinutes(quota)) return false
        if (!hasFreeTrialVideoRemaining(quota)) return false
        return true
    }

    /**
     * 非月/季/年会员（cycleMember）且处于每日去水印详情窗口内 → 只保留会员详情基础三档。
     */
    fun shouldRestrictToMemberDetailBasic(): Boolean {
        val quota = latestQuota ?: return false
        if (WmCycleMembership.isEffectiveCycleMember(quota)) return false
        return WmMemberDetailDailyGuard.isMemberDetailWindowActive(quota)
    }

    private fun applyDefaultFirst(order: List<String>): List<String> {
        // A blank or absent default key, or one filtered out, leaves the order unchanged. For
        // example, default moving on [logo, subtitle, moving] gives [moving, logo, subtitle].
        val first = appInfo.dataDictionary.wmDefaultProcessKey?.trim().orEmpty()
        if (first.isEmpty() || first !in order) return order
        return listOf(first) + order.filterNot { it == first }
    }

    private fun hasFreeTrialVideoRemaining(quota: WmQuotaPayload): Boolean {
        // A missing free-trial record or erase entry counts as zero remaining.
        val erase = effectiveFreeTrial(quota)?.videoUnifiedErase
        val successRemaining = erase?.successRemaining ?: 0
        return successRemaining > 0
    }

    fun updateQuota(quota: WmQuotaPayload?) {
        latestQuota = quota
        quotaRevision += 1
    }
}
