package com.jm.qsy.http

import com.common.frame.bean.HttpResponse
import com.jm.qsy.constant.androidId
import com.jm.qsy.constant.userInfo

/** 意见反馈 */
internal suspend fun feedbackRequest(content: String): HttpResponse<Any> =
    NetManager.apiService.feedback(userInfo.userId, androidId, content)
