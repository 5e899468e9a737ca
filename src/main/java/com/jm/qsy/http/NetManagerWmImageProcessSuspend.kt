package com.jm.qsy.http

import com.jm.qsy.bean.wm.WmHttpResponse
import com.jm.qsy.bean.wm.WmTaskCreateData
import okhttp3.RequestBody

/** 创建图片水印任务 */
internal suspend fun wmImageProcessSuspend(body: RequestBody): WmHttpResponse<WmTaskCreateData> =
    NetManager.apiService.wmImageProcess(body)
