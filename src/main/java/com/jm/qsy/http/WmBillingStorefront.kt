/*
 * Suspending wrapper that returns apiService.wmBillingStorefront's reply with an untyped Gson
 * JsonObject payload.
 */
package com.jm.qsy.http

import com.google.gson.JsonObject
import com.jm.qsy.bean.wm.WmHttpResponse

suspend fun wmBillingStorefrontSuspend(): WmHttpResponse<JsonObject> =
    NetManager.apiService.wmBillingStorefront()
