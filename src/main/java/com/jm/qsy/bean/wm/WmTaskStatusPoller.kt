/*
 * Polls the task-status request on the IO dispatcher every 2.5 seconds until the status is one of
 * six terminal values. It returns that payload. Request failures are swallowed, so an error just
 * means another wait.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.http.NetManager
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

object WmTaskStatusPoller {

    private const val POLL_INTERVAL_MS = 2500L

    /**
     * 轮询任务状态，直到 SUCCESS、SUCCEEDED、FINISHED、FAIL、FAILED 或 PROCESSING_TIMEOUT。
     *
     * @return 终态载荷；若任务号为空或协程已取消则返回 null；请求异常时继续等待（不抛出）。
     */
    suspend fun awaitTerminal(taskNo: String): WmTaskStatusPayload? {
        val t = taskNo.trim()
        if (t.isEmpty()) return null
        while (coroutineContext.isActive) {
            // The wait comes before each request, so even the first check happens 2.5 s after the
            // call.
            delay(POLL_INTERVAL_MS)
            val payload = withContext(Dispatchers.IO) {
                runCatching { NetManager.wmGetTaskSuspend(t) }.getOrNull()
            }
            // Trimming and upper-casing make " success " match SUCCESS; a failed request gives a
            // null status, and the loop keeps going.
            val status = payload?.status?.trim()?.uppercase(Locale.ROOT)
            if (status == "PROCESSING_TIMEOUT" || status == "SUCCESS" || status == "SUCCEEDED" ||
                status == "FAIL" || status == "FINISHED" || status == "FAILED"
            ) {
                return payload
            }
        }
        return null
    }
}
