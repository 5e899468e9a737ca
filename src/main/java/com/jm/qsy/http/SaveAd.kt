/*
 * Sends the body to the same apiService.save endpoint that save uses.
 */
package com.jm.qsy.http

import com.common.frame.bean.HttpResponse
import okhttp3.RequestBody

//设置广告
suspend fun saveAd(body:RequestBody): HttpResponse<Any> {
    return NetManager.apiService.save(body)
}
