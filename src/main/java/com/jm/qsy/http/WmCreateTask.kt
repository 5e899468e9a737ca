/*
 * Forwards a caller-built body to apiService.wmCreateTask and returns its typed WmTaskCreateData
 * response unchanged.
 */
package com.jm.qsy.http

import com.jm.qsy.bean.wm.WmHttpResponse
import com.jm.qsy.bean.wm.WmTaskCreateData
import okhttp3.RequestBody

suspend fun wmCreateTaskSuspend(body: RequestBody): WmHttpResponse<WmTaskCreateData> =
    NetManager.apiService.wmCreateTask(body)
