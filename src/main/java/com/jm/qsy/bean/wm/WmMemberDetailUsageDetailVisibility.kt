/*
 * Decides whether to hide the watermark usage detail, keeping a persisted hide flag scoped to the
 * current userId. shouldHideUsageDetail first aligns that scope and never hides for effective
 * cycle members. A server hide flag or usage today sets the stored flag and hides. Only a null
 * quota falls back to the stored flag.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.constant.userId
import com.jm.qsy.constant.wmUsageDetailHiddenByMemberDetail
import com.jm.qsy.constant.wmUsageDetailHiddenOwnerUserId

/**
 * 根据会员详情的水印用量信号判断是否隐藏「水印用量明细」。
 * 有效周期会员（[WmCycleMembership.isEffectiveCycleMember]）始终不隐藏。
 * 隐藏标记按 userId 持久化。
 */
object WmMemberDetailUsageDetailVisibility {

    /** 每日额度任一维度 usedToday > 0 即视为今日已消耗 */
    private fun hasMemberDetailWmConsumptionToday(quota: WmQuotaPayload?): Boolean {
        val mem = quota?.memberDetail ?: return false
        val dq = mem.dailyQuota ?: return false
        // A null usedToday counts as 0.
        return listOf(
            dq.videoLogoErase?.usedToday,
            dq.videoSubtitleErase?.usedToday,
            dq.imageWatermark?.usedToday,
        ).any { (it ?: 0) > 0 }
    }

    /** 当前账号与标记所属账号不同时，改记为当前账号并清除隐藏标记 */
    private fun syncAccountScope() {
        // A blank userId maps to "0", so all logged-out sessions share one scope.
        val cur = userId.trim().ifEmpty { "0" }
        if (wmUsageDetailHiddenOwnerUserId != cur) {
            wmUsageDetailHiddenOwnerUserId = cur
            wmUsageDetailHiddenByMemberDetail = false
        }
    }

    fun markConsumedViaMemberDetail() {
        syncAccountScope()
        wmUsageDetailHiddenByMemberDetail = true
    }

    /**
     * 根据最新 [WmQuotaPayload] 刷新并返回是否应隐藏明细。
     * 若 quota 为 null，沿用上次本地已持久化标记。
     */
    fun shouldHideUsageDetail(quota: WmQuotaPayload?): Boolean {
        syncAccountScope()
        if (WmCycleMembership.isEffectiveCycleMember(quota)) return false
        if (quota?.hideUsageDetail == true) {
            markConsumedViaMemberDetail()
            return true
        }
        if (hasMemberDetailWmConsumptionToday(quota)) {
            markConsumedViaMemberDetail()
            return true
        }
        // A present quota with no signal returns false but leaves the stored flag set.
        if (quota != null) return false
        return wmUsageDetailHiddenByMemberDetail
    }
}
