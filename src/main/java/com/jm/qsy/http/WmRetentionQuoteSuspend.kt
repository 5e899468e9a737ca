package com.jm.qsy.http

import com.jm.qsy.bean.wm.WmHttpResponse
import com.jm.qsy.bean.wm.WmRetentionQuoteDto

/** 保留报价 */
suspend fun wmRetentionQuoteSuspend(
    scene: String,
    processType: String,
    billingMinutes: Int?,
    durationSec: Int?,
    imageCount: Int?,
): WmHttpResponse<WmRetentionQuoteDto> =
    NetManager.apiService.wmRetentionQuote(scene, processType, billingMinutes, durationSec, imageCount)
