package com.jm.qsy.http

import com.common.frame.bean.HttpResponse
import okhttp3.RequestBody

//保存
suspend fun save(body:RequestBody): HttpResponse<Any> {
    // The response goes back unchanged, and errors from the call reach the caller.
    val data = NetManager.apiService.save(body)
    return data
}
