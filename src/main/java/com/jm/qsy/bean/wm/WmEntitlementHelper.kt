/*
 * Answers two entitlement questions from a quota payload: whether premium watermark styles may
 * play, and whether a watermark image may be saved or shared. Both reuse the cycle-membership and
 * member-detail daily-window checks. The save check lets usage-billed processes pass first, and
 * accepts the main-site member flag only when there is no live cycle membership.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.ui.mine.MineQuotaFormatter

/**
 * 水印 App 端权益判定。主站会员仅作兜底，以服务端配额为主。
 */
object WmEntitlementHelper {
    /**
     * Blank or unparseable end times count as inactive.
     */
    private fun isPeriodWindowActive(periodEnd: String?): Boolean {
        val p = periodEnd?.trim().orEmpty()
        if (p.isEmpty()) return false
        val end = WmMemberDetailTime.parseExpireToMillis(p) ?: return false
        return System.currentTimeMillis() < end
    }

    /**
     * 周期会员（PRO/MAX）、详情日卡、付费分钟、剩余图片额度或周期未过期时可播放高级样式；否则 false。
     */
    fun hasPremiumWmPlaybackAccess(quota: WmQuotaPayload?): Boolean {
        if (quota == null) return false
        if (WmCycleMembership.isEffectiveCycleMember(quota)) return true
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(quota)) return true
        if (MineQuotaFormatter.hasPaidMinuteQuota(quota)) return true
        if ((quota.imageCountLeft ?: 0) > 0) return true
        return isPeriodWindowActive(quota.periodEnd)
    }

    fun canSaveOrShareWmImage(legacyMainSiteMember: Boolean, quota: WmQuotaPayload?): Boolean =
        canSaveOrShareWmImage(legacyMainSiteMember, quota, null)

    /**
     * 是否可保存/分享水印图片。
     * @param processBilling 处理项目计费方式；按用量付费时直接放行。
     */
    fun canSaveOrShareWmImage(
        legacyMainSiteMember: Boolean,
        quota: WmQuotaPayload?,
        processBilling: String?
    ): Boolean {
        if (WmProcessBillingEntitlement.isPaidUsageBilling(processBilling)) return true
        // A live cycle member is judged only on images left or the daily window, so the main-site
        // flag cannot override a member with neither.
        if (quota != null && WmCycleMembership.isEffectiveCycleMember(quota)) {
            if ((quota.imageCountLeft ?: 0) > 0) return true
            return WmMemberDetailDailyGuard.isMemberDetailWindowActive(quota)
        }
        // 主站会员兜底
        if (legacyMainSiteMember) return true
        if (quota == null) return false
        if ((quota.imageCountLeft ?: 0) > 0) return true
        return WmMemberDetailDailyGuard.isMemberDetailWindowActive(quota)
    }
}
