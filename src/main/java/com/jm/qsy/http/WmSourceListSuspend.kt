/*
 * Fetches the source list payload through apiService.wmSourceList, taking no parameters.
 */
package com.jm.qsy.http

import com.jm.qsy.bean.wm.WmHttpResponse
import com.jm.qsy.bean.wm.WmSourceListPayload

suspend fun wmSourceListSuspend(): WmHttpResponse<WmSourceListPayload> =
    NetManager.apiService.wmSourceList()
