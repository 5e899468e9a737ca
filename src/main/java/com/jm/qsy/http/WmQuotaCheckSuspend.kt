/*
 * Passes the caller-built body to apiService.wmQuotaCheck, returning its wrapped response
 * unchanged.
 */
package com.jm.qsy.http

import com.jm.qsy.bean.wm.WmHttpResponse
import com.jm.qsy.bean.wm.WmQuotaCheckPayload
import okhttp3.RequestBody

suspend fun wmQuotaCheckSuspend(body: RequestBody): WmHttpResponse<WmQuotaCheckPayload> =
    NetManager.apiService.wmQuotaCheck(body)
