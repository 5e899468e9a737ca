/*
 * Posts a caller-built body to apiService.wmCreateBillingOrder; the order payload comes back as a
 * raw JsonObject.
 */
package com.jm.qsy.http

import com.google.gson.JsonObject
import com.jm.qsy.bean.wm.WmHttpResponse
import okhttp3.RequestBody

suspend fun wmCreateBillingOrderSuspend(body: RequestBody): WmHttpResponse<JsonObject> =
    NetManager.apiService.wmCreateBillingOrder(body)
