package com.jm.qsy.http

import com.google.gson.JsonObject
import com.jm.qsy.bean.wm.WmHttpResponse
import okhttp3.RequestBody

/** 下单后：prepare-pay */
internal suspend fun wmPreparePaySuspend(orderNo: String, body: RequestBody): WmHttpResponse<JsonObject> =
    NetManager.apiService.wmPreparePay(orderNo, body)
