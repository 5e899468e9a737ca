/*
 * Forwards limit to apiService.wmChargeLogs without any range check at this level.
 */
package com.jm.qsy.http

import com.jm.qsy.bean.wm.WmChargeLogListPayload
import com.jm.qsy.bean.wm.WmHttpResponse

suspend fun wmChargeLogsSuspend(limit: Int): WmHttpResponse<WmChargeLogListPayload> =
    NetManager.apiService.wmChargeLogs(limit)
