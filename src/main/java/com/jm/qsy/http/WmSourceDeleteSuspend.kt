/*
 * Calls apiService.wmSourceDelete with the id; the payload is untyped JSON.
 */
package com.jm.qsy.http

import com.google.gson.JsonObject
import com.jm.qsy.bean.wm.WmHttpResponse

suspend fun wmSourceDeleteSuspend(id: Long): WmHttpResponse<JsonObject> =
    NetManager.apiService.wmSourceDelete(id)
