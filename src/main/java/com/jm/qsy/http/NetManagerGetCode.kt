/*
 * Passes the given code straight to the shared API service's getCode.
 */
package com.jm.qsy.http

suspend fun getCode(code: String) = NetManager.apiService.getCode(code)
