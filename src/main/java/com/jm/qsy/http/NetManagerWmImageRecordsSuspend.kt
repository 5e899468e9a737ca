package com.jm.qsy.http

import com.jm.qsy.bean.wm.WmHttpResponse
import com.jm.qsy.bean.wm.WmImageListPayload

/** 图片处理记录列表 */
internal suspend fun wmImageRecordsSuspend(): WmHttpResponse<WmImageListPayload> =
    NetManager.apiService.wmImageRecords()
