/*
 * Sends a prepared request body to the picture service's erasePen call and returns its reply.
 */
package com.jm.qsy.http

import com.jm.qsy.bean.PicHttpResponse
import com.jm.qsy.bean.PictureWatermarkBean
import okhttp3.RequestBody

internal suspend fun erasePenRequest(requestBody: RequestBody): PicHttpResponse<PictureWatermarkBean> =
    NetManager.picService.erasePen(requestBody)
