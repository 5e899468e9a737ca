/*
 * Forwards the code unchanged to apiService.wxLogin and returns its response.
 */
package com.jm.qsy.http

import com.common.frame.bean.HttpResponse
import com.jm.qsy.bean.UserBean

/**
 * 微信登录：用授权 code 换取用户信息
 */
suspend fun NetManager.wxLoginRequest(code: String): HttpResponse<UserBean> {
    return apiService.wxLogin(code)
}
