/*
 * Turns one pasted link into a workspace item. On the IO dispatcher and under one 45-second limit,
 * it measures duration only for URLs that look like direct videos, then asks NetManager to resolve
 * the link and maps any response.
 */
package com.jm.qsy.bean.wm

import com.jm.qsy.http.NetManager
import com.jm.qsy.util.WmVideoDurationUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * 解析单条链接为 [WmWorkspaceItem]。
 */
object WmLinkImportSupport {
    /** 单条链接解析的总超时（毫秒） */
    const val PARSE_TIMEOUT_MS = 45_000L

    suspend fun parseLinkToWorkspaceItem(url: String): WmWorkspaceItem? {
        val u = url.trim()
        if (u.isEmpty()) return null
        val data = withContext(Dispatchers.IO) {
            // If the limit is exceeded, this throws TimeoutCancellationException to the caller
            // rather than returning null.
            withTimeout(PARSE_TIMEOUT_MS) {
                val duration = if (WmVideoDurationUtil.isLikelyDirectVideoUrl(u)) {
                    WmVideoDurationUtil.durationSecForRemoteUrl(u)
                } else {
                    null
                }
                NetManager.wmSourceLinkSuspend(u, duration)
            }
        }
        return data?.toWorkspaceItem()
    }
}
