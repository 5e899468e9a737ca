/*
 * Forwards the caller-built body to apiService.wmSourceLink, returning WmSourceUploadData wrapped
 * in WmHttpResponse.
 */
package com.jm.qsy.http

import com.jm.qsy.bean.wm.WmHttpResponse
import com.jm.qsy.bean.wm.WmSourceUploadData
import okhttp3.RequestBody

suspend fun wmSourceLinkSuspend(body: RequestBody): WmHttpResponse<WmSourceUploadData> =
    NetManager.apiService.wmSourceLink(body)
