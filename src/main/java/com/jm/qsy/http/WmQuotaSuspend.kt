/*
 * Calls apiService.wmQuota with no arguments and returns its wrapped response.
 */
package com.jm.qsy.http

import com.jm.qsy.bean.wm.WmHttpResponse
import com.jm.qsy.bean.wm.WmQuotaPayload

suspend fun wmQuotaSuspend(): WmHttpResponse<WmQuotaPayload> = NetManager.apiService.wmQuota()
