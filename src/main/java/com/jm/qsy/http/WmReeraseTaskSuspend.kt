/*
 * Forwards the given body to apiService.wmReeraseTask and returns its WmTaskCreateData response.
 */
package com.jm.qsy.http

import com.jm.qsy.bean.wm.WmHttpResponse
import com.jm.qsy.bean.wm.WmTaskCreateData
import okhttp3.RequestBody

suspend fun wmReeraseTaskSuspend(body: RequestBody): WmHttpResponse<WmTaskCreateData> =
    NetManager.apiService.wmReeraseTask(body)
