/*
 * Forwards a payment id to the shared API service's aliPay call.
 */
package com.jm.qsy.http

import com.common.frame.bean.HttpResponse

internal suspend fun aliPayRequest(paymentId: String): HttpResponse<String> =
    NetManager.apiService.aliPay(paymentId)
