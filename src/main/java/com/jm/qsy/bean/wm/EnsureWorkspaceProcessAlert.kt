/*
 * Passes activity, quota, process type and durations unchanged to WmQuotaGate's batch paid-minutes
 * shortfall alert.
 */
package com.jm.qsy.bean.wm

import android.app.Activity

internal fun ensureWorkspaceProcessAlert(
    activity: Activity,
    quota: WmQuotaPayload,
    processType: String,
    durations: List<Int>,
) {
    WmQuotaGate.alertPaidMinutesBatchInsufficient(activity, quota, processType, durations)
}
