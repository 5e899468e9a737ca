/*
 * Runs a suspending request and unwraps its response envelope, returning data on success and
 * otherwise throwing ResponseThrowable built from the response code and message.
 */
package com.jm.qsy.http

import com.common.frame.bean.ResponseThrowable
import com.jm.qsy.bean.wm.WmApiMessages
import com.jm.qsy.bean.wm.WmHttpResponse

/**
 * 通用返回结构解析：成功时返回 [WmHttpResponse.data]，失败时抛出 [ResponseThrowable]。
 */
suspend fun <T> wmRequest(block: suspend () -> WmHttpResponse<T>): T {
    val r = block()
    if (r.isSuccess()) {
        @Suppress("UNCHECKED_CAST")
        return r.data as T
    }
    val msg = WmApiMessages.userMessage(r.code, r.message?.trim().orEmpty())
    // A blank or whitespace-only code is passed on as null.
    throw ResponseThrowable(
        null,
        message = msg,
        code = r.code?.trim()?.takeIf { it.isNotEmpty() },
    )
}
