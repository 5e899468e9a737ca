/*
 * Decides whether a watermark record may be exported, and what happens when it may not.
 * hasCommercialExportRight checks local facts first: the record type, then the billing grant. Only
 * after those does it fetch the quota payload on the IO dispatcher, so it must be called from a
 * coroutine. The free-trial helpers use the same cycle/member-detail entitlement check.
 * showFreeTrialExportBlocked turns the record into a retention context before opening the VIP
 * page.
 */
package com.jm.qsy.bean.wm

import android.app.Activity
import com.hjq.toast.ToastUtils
import com.jm.qsy.R
import com.jm.qsy.bean.ParseBean
import com.jm.qsy.http.NetManager
import com.jm.qsy.ui.mine.MineQuotaFormatter
import com.jm.qsy.ui.wm.WmVipNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 记录页「导出」权限判断：非去水印记录直接放行，否则依据计费权益与配额（duration / image）。 */
object WmRecordExportGate {
    fun isFreeTrialRecord(record: ParseBean): Boolean =
        record.wmProcessBilling.equals("FREE_TRIAL", ignoreCase = true)

    fun retentionContextForRecord(record: ParseBean?): WmVipRetentionContext? {
        if (record == null) return null
        // Image records always get an image context with a count of 1, whatever the record's other
        // fields hold.
        if (record.isWmImageRecord()) return WmVipRetentionContext.forImage(1)
        if (!record.isWmVideoRecord()) return null
        val processType = record.wmProcessType?.trim().orEmpty()
        if (processType.isEmpty()) return null
        // A video context needs both a non-blank process type and a duration; if either is
        // missing, the VIP page opens with a null context.
        val durationSec = record.wmDurationSec ?: return null
        return WmVipRetentionContext.forVideo(processType, durationSec)
    }

    fun shouldApplyFreeTrialDetailRestrictions(record: ParseBean, payload: WmQuotaPayload?): Boolean {
        if (!isFreeTrialRecord(record)) return false
        if (!record.isWmVideoRecord() && !record.isWmImageRecord()) return false
        // The restrictions apply only to free-trial video/image records, and an active cycle or
        // member-detail entitlement lifts them.
        return !hasCycleOrMemberDetailEntitlement(payload)
    }

    fun hasCycleOrMemberDetailEntitlement(payload: WmQuotaPayload?): Boolean =
        WmCycleMembership.isEffectiveCycleMember(payload) ||
            WmMemberDetailDailyGuard.isMemberDetailWindowActive(payload)

    fun showFreeTrialExportBlocked(activity: Activity?, record: ParseBean? = null) {
        if (activity == null) return
        WmEventTracker.click("记录", "免费体验导出拦截")
        ToastUtils.show(activity.getString(R.string.wm_record_export_no_permission_toast))
        WmVipNavigator.openVip(activity, retentionContextForRecord(record))
    }

    /**
     * True when the user may export this record: records that are not watermark video/image records always,
     * otherwise when billing grants export, a cycle/member-detail entitlement is active,
     * or image count / paid minute quota remains.
     */
    suspend fun hasCommercialExportRight(record: ParseBean): Boolean {
        if (!record.isWmVideoRecord() && !record.isWmImageRecord()) return true
        if (WmProcessBillingEntitlement.recordGrantsExport(record)) return true

        // A null quota result denies export, even though the record might otherwise qualify.
        val payload = withContext(Dispatchers.IO) { NetManager.wmQuotaSuspend() } ?: return false
        if (hasCycleOrMemberDetailEntitlement(payload)) return true
        if (record.isWmImageRecord()) {
            // A missing imageCountLeft counts as 0, so image export is denied.
            return (payload.imageCountLeft ?: 0) > 0
        }
        // Video records fall through to the paid-minute quota check.
        return MineQuotaFormatter.hasPaidMinuteQuota(payload)
    }
}
