/*
 * Calls apiService.userCancel with no arguments and returns its response unchanged.
 */
package com.jm.qsy.http

import com.common.frame.bean.HttpResponse

//用户注销
suspend fun userCancel(): HttpResponse<Any> {
    return NetManager.apiService.userCancel()
}
