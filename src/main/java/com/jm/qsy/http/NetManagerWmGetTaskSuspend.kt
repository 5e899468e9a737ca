package com.jm.qsy.http

import com.jm.qsy.bean.wm.WmHttpResponse
import com.jm.qsy.bean.wm.WmTaskStatusPayload

/**
 * 查询任务状态
 */
internal suspend fun wmGetTaskSuspend(taskNo: String): WmHttpResponse<WmTaskStatusPayload> =
    NetManager.apiService.wmGetTask(taskNo)
