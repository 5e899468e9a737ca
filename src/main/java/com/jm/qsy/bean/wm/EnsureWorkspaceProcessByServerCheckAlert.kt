/*
 * Shows a server quota-check denial through WmQuotaGate, taking the deny code and message from the
 * check.
 */
package com.jm.qsy.bean.wm

import android.app.Activity

internal fun ensureWorkspaceProcessByServerCheckAlert(
    activity: Activity,
    quota: WmQuotaPayload,
    processType: String,
    durations: List<Int>,
    check: WmQuotaCheckPayload,
    batchUpload: Boolean,
) {
    // A fixed text is also passed, saying the selected materials lack quota or miss count/duration
    // limits.
    WmQuotaGate.showProcessDeniedFromServer(
        activity,
        quota,
        processType,
        durations,
        check.effectiveDenyCode(),
        check.denyMessage,
        "所选素材额度不足或未满足次数/时长限制。",
        batchUpload,
    )
}
