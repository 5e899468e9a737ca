/*
 * Sends every HTTP request and response through OkHttp's body-level logger, which writes headers
 * and bodies to Logcat under the HttpLog tag.
 */
package com.common.frame.net.log

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 网络日志，打印请求和响应的头与内容（仅 debug 包添加）
 */
class LoggingInterceptor : Interceptor {
    private val logger = HttpLoggingInterceptor { message -> Log.d("HttpLog", message) }.apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    override fun intercept(chain: Interceptor.Chain): Response = logger.intercept(chain)
}
