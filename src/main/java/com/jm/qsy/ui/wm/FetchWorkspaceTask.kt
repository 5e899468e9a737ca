package com.jm.qsy.ui.wm

import com.jm.qsy.bean.wm.WmTaskStatusPayload
import com.jm.qsy.http.NetManager

// Any failure of the request yields null.
internal suspend fun fetchWorkspaceTask(no: String): WmTaskStatusPayload? {
    // The caller treats null as still processing, so failures show no error.
    return runCatching { NetManager.wmGetTaskSuspend(no) }.getOrNull()
}
