/*
 * Passes a caller-built request body straight to apiService.save and returns its response.
 */
package com.jm.qsy.http

import com.common.frame.bean.HttpResponse
import okhttp3.RequestBody

//保存
suspend fun save(body:RequestBody): HttpResponse<Any> {
    return NetManager.apiService.save(body)
}
