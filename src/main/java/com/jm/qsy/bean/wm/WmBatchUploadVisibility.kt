/*
 * Decides whether the batch-upload entry is shown.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.bean.resolvedBatchlink
import com.jm.qsy.constant.appInfo
import com.jm.qsy.constant.wmBatchHiddenByMemberDetail

/** 批量上传入口：需开启 resolvedBatchlink；周期会员可见，会员明细窗口生效时隐藏 */
object WmBatchUploadVisibility {

    fun shouldShow(quota: WmQuotaPayload?): Boolean {
        if (!appInfo.dataDictionary.resolvedBatchlink()) return false
        if (WmCycleMembership.isEffectiveCycleMember(quota)) {
            wmBatchHiddenByMemberDetail = false
            return true
        }
        if (WmMemberDetailDailyGuard.isMemberDetailWindowActive(quota)) {
            wmBatchHiddenByMemberDetail = true
            return false
        }
        // The shared flag wmBatchHiddenByMemberDetail keeps the last decision: a cycle member
        // clears it, an active member-detail window sets it, and otherwise the earlier state is
        // reused.
        return !wmBatchHiddenByMemberDetail
    }
}
