/*
 * Logs in with account and code, adding androidId and the fixed platform string android.
 */
package com.jm.qsy.http

import com.jm.qsy.constant.androidId

suspend fun login(account: String, code: String) =
    NetManager.apiService.login(androidId, account, code, "android")
