/*
 * Calls parseFree on the shared API service, passing only the androidId constant.
 */
package com.jm.qsy.http

import com.jm.qsy.constant.androidId

suspend fun parseFree() = NetManager.apiService.parseFree(androidId)
