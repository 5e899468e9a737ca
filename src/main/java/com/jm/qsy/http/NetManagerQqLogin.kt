/*
 * Forwards the openId and access token to the shared API service's qqLogin.
 */
package com.jm.qsy.http

suspend fun qqLogin(openId: String, accessToken: String) =
    NetManager.apiService.qqLogin(openId, accessToken)
