/*
 * Looks up a billing order by orderNo through apiService; the result stays an untyped JsonObject.
 */
package com.jm.qsy.http

import com.google.gson.JsonObject
import com.jm.qsy.bean.wm.WmHttpResponse

suspend fun wmGetBillingOrderSuspend(orderNo: String): WmHttpResponse<JsonObject> =
    NetManager.apiService.wmGetBillingOrder(orderNo)
