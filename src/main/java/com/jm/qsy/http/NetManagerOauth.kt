/*
 * Passes both tokens unchanged to the shared API service's oauth call.
 */
package com.jm.qsy.http

suspend fun oauth(token: String, accessToken: String) =
    NetManager.apiService.oauth(token, accessToken)
