/*
 * Checks whether a quota carries a live PRO or MAX cycle membership by comparing the current clock
 * against a parsed expiry time.
 */
package com.jm.qsy.bean.wm

/** 周期会员 PRO / MAX 判定。 */
object WmCycleMembership {
    fun isEffectiveCycleMember(quota: WmQuotaPayload?): Boolean {
        if (quota == null) return false
        val tier = quota.dominantTier?.trim()?.uppercase() ?: return false
        if (tier != "MAX" && tier != "PRO") return false
        val row = quota.periodEntitlements.orEmpty().firstOrNull { e ->
            e.tier?.trim()?.equals(tier, ignoreCase = true) == true &&
                !e.status.equals("SUSPENDED", ignoreCase = true)
        }
        // A matching tier row's expiry decides alone, and an unparseable one returns false without
        // consulting periodEnd, which is used only when no non-suspended row of that tier exists.
        if (row != null) {
            val ms = WmMemberDetailTime.parseExpireToMillis(row.expireAt)
            return ms != null && System.currentTimeMillis() < ms
        }
        val ms = WmMemberDetailTime.parseExpireToMillis(quota.periodEnd)
        return ms != null && System.currentTimeMillis() < ms
    }
}
