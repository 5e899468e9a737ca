/*
 * Delegates a suspending server quota check for a processType and duration to NetManager.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.http.NetManager

suspend fun checkWmQuotaOnServer(quotaProcessType: String, dur: Int): WmQuotaCheckPayload? =
    NetManager.wmQuotaCheckSuspend(quotaProcessType, dur)
